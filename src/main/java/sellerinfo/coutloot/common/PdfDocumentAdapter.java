package sellerinfo.coutloot.common;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints an existing PDF at pathName by copying its bytes to the print framework unchanged.
 */
public class PdfDocumentAdapter extends PrintDocumentAdapter {
    String pathName = "";
    public PdfDocumentAdapter(Context context, String path) {
        pathName = path;
    }
    /**
     * Called when the printer selection changes.
     *
     * @param oldAttributes The old print attributes. <strong>Note:</strong>
     *            This parameter is allowed to be null, and it couldbe null
     *            the first time this method is called!
     * @param newAttributes The new print attributes.
     * @param cancellationSignal Signal for observing cancellation requests.
     * @param callback Callback to notify you have finished laying out the document.
     * @param extras Additional information about the layout.
     */
    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        // A cancelled layout is reported only through onLayoutCancelled, with no document info.
        if(cancellationSignal.isCanceled()){
            callback.onLayoutCancelled();
        }
        else{
            PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder( " file name");
            // The page count is left unknown because the PDF is never parsed here.
            builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                    .build();
            // Reports a changed layout whenever the attributes differ, which leads the framework
            // to ask for a new write. On the first call oldAttributes may be null, and
            // equals(null) is false, so that call always counts as changed.
            callback.onLayoutFinished(builder.build(), !newAttributes.equals(oldAttributes));
        }
    }

    /**
     * Called to write selected pages in the given file descriptor.
     *
     * @param pages  The pages whose content to render in the file.
     * @param destination The file descriptor to which to write.
     * @param cancellationSignal Signal for observing cancellation requests.
     * @param callback Callback to notify you have written the file.
     */
    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        InputStream input = null;
        OutputStream output = null;
        try{
            input = new FileInputStream(new File(pathName));
            output = new FileOutputStream(destination.getFileDescriptor());

            byte[] buf = new  byte[1024*16];
            int bytesRead = 0;

            // read returns -1 only at end of file. A cancel stops the copy early and is checked
            // again below, so the callback reports cancellation rather than success.
            while((bytesRead = input.read(buf))>=0){
                if(cancellationSignal.isCanceled()){
                    break;
                }
                output.write(buf, 0, bytesRead);
            }
            if(cancellationSignal.isCanceled()){
                callback.onWriteCancelled();
            }
            else{
                // The whole file is always reported as written, whatever pages were asked for,
                // since the PDF is passed through without splitting.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        }
        catch (Exception e){
            // Any failure, including a missing file at pathName, goes to onWriteFailed with the
            // exception message.
            callback.onWriteFailed(e.getMessage());
        }finally {
            // Both streams are closed on every path; a close error is ignored because the callback
            // has already been sent.
            try{
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException ignore){

            }
        }
    }

}
