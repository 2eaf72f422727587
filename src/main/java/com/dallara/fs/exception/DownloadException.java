package com.dallara.fs.exception;

public class DownloadException extends Exception {

    public DownloadException(String message) {
        super(message);
    }
}
