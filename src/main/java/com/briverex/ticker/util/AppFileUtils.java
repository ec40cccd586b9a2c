/*
 * Static helpers for app storage paths and files: fixed directory strings under external storage,
 * recursive deletion, resource and file URI conversion, the cached avatar location, reporting
 * uCrop failures and asking the media scanner to index an image.
 */
package com.briverex.ticker.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.briverex.ticker.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.net.URI;

public class AppFileUtils {
    public static String appDirName="itime";
    /**
     * Computed once at class load, e.g. <external root>/itime/; imageDir and tempDir append image/
     * and then temp/, each ending in a separator.
     */
    public static String baseDir=String.valueOf(Environment.getExternalStorageDirectory())+ File.separator+appDirName+File.separator;
    public static String imageDir=baseDir+"image"+File.separator;
    public static String tempDir=imageDir+"temp"+File.separator;


    private static final String AVATAR_FILE_NAME="avatar.png";

    /**
     * Works depth first, because children must go before their directory: File.delete removes only
     * empty directories. A path that is neither a file nor a directory, such as one that does not
     * exist, is left alone.
     */
    public static void deleteRecursively(File dir){
        if(dir.isFile()){
            dir.delete();
        }else if(dir.isDirectory()){
             File[] files = dir.listFiles();
             // listFiles returns null on an I/O error; the directory is then deleted directly.
             if(files==null||files.length==0){
                 dir.delete();
             }else{
                 for(File file:files){
                     deleteRecursively(file);
                 }
                 dir.delete();
             }
        }
    }
    public static String getResourceUri(Resources resources,@DrawableRes int resId){
       return Uri.parse("android.resource://" + resources.getResourcePackageName(resId)
       + "/" + resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId)).toString();

    }

    public static boolean fileExists(String path){
        File f=toFile(path);
        if(f==null){
            f=new File(path);
        }
      return   f.exists();
    }

    public static File getAvatarFile(Context context){
        return new File(context.getCacheDir()+File.separator+AVATAR_FILE_NAME);
    }


    public static void handleCropError(Context context,@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("uCROP", "handleCropError: ", cropError);
            Toast.makeText(context, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, context.getString(R.string.crop_image_failed), Toast.LENGTH_SHORT).show();
        }
    }


    public static boolean ensureDirExists(File dir){
        if(dir.isDirectory()){
            return dir.mkdirs();
        }else{
            // For anything not already a directory, including a path that does not exist yet, the
            // parent directories are created, not the path itself.
            File f=new File(dir.getParent());
            return f.mkdirs();
        }
    }



    public static File toFile(String uri) {
        File f = null;
        try {
            URI u = new URI(uri);
            f = new File(u);
        } catch (Exception x) {
            // not a valid file URI; null is returned
        }
        return f;
    }

    public static void scanMediaFile(Context context,File imageFile) {
        Uri localUri = Uri.fromFile(imageFile);
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
        context.sendBroadcast(localIntent);
    }



}
