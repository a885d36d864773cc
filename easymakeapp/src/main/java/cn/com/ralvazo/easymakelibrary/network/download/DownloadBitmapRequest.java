/*
 * GET download whose response class, BitmapResponse, is resolved from these type arguments.
 */
package cn.com.ralvazo.easymakelibrary.network.download;

public class DownloadBitmapRequest extends DownloadRequest<DownloadBitmapRequest, BitmapResponse> {
    public DownloadBitmapRequest(String host, String path) {
        super(host, path);
    }
}
