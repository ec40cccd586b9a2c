package com.briverex.ticker.api.oss;

import java.io.File;

/**
 * One image to upload to OSS, or one uploaded: file is the local image, uuid the moment (or user)
 * it belongs to, and url where the server says it now lives.
 */
public class OssFile {
    private File file;
    private String uuid;
    private String url;

    public File getFile() {
        return file;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
