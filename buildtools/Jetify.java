import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

/**
 * Build step run by prepare.sh (java Jetify.java in.aar out.aar): rewrites a support-library AAR to
 * AndroidX with Jetifier, as the Android build does for such libraries (uCrop 2.2.0, the newest
 * served, extends android.support.v7.app.AppCompatActivity and names its views in its layouts).
 */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, true, null);
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
