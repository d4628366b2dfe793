/*
 * Singleton that holds the base app directory and derives storage paths from it.
 */
package com.youdao.baseapp;

public class StorageSettings {
    private static StorageSettings INSTANCE = new StorageSettings();
    private String baseAppDir;

    private StorageSettings(){}

    /**
     * Each call overwrites the shared directory, so the last caller wins. For example, "/data/app"
     * becomes "/data/app/" and IMAGE_PATH then gives "/data/app/imgs". A null argument throws
     * NullPointerException.
     */
    public static StorageSettings getInstance(String baseAppDir){
        if(!baseAppDir.endsWith("/")){
        baseAppDir = String.format("%s/" , baseAppDir);
        }
        INSTANCE.baseAppDir = baseAppDir;
        return INSTANCE;
    }

    /**
     * @return the path for saved images under baseAppDir
     */
    public String IMAGE_PATH(){
        return String.format("%s%s", baseAppDir, "imgs");
    }
}
