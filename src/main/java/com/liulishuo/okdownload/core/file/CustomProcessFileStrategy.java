package com.liulishuo.okdownload.core.file;

/**
 * The download file strategy the business app hands to OkDownload (BusinessApp.initOkDownload);
 * it keeps the library's process-file handling.
 */
public class CustomProcessFileStrategy extends ProcessFileStrategy {
}
