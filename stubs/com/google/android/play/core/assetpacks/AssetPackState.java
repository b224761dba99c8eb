// Stand-in for Play Asset Delivery's AssetPackState (Google Play's delivery service is not
// rebuilt here): one pack's status and download progress.
package com.google.android.play.core.assetpacks;

public final class AssetPackState {
    private final String name;
    private final int status;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    AssetPackState(String name, int status, long bytesDownloaded, long totalBytesToDownload) {
        this.name = name;
        this.status = status;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    public String name() {
        return name;
    }

    public int status() {
        return status;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    /** Downloads here never fail, so there is no error. */
    public int errorCode() {
        return 0;
    }
}
