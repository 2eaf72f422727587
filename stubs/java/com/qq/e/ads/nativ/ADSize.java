package com.qq.e.ads.nativ;

/** Stand-in for Tencent GDT's ADSize: the size asked for a feed ad (the stand-in's views ignore it). */
public class ADSize {

    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
