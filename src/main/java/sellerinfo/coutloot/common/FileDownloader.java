/*
 * Copies the body of a URL's HTTP response into a given file. It returns true once the stream is
 * fully written, and false after printing any URL, connection or I/O exception.
 */
package sellerinfo.coutloot.common;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {
    /**
     * The second argument is opened as the output file and is overwritten.
     */
    public static boolean downloadFile(String fileUrl, File directory) {
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            try {
            urlConnection.connect();
            try (InputStream inputStream = urlConnection.getInputStream();
                 FileOutputStream fileOutputStream = new FileOutputStream(directory)) {
            urlConnection.getContentLength();
            byte[] buffer = new byte[1024 * 1024];
            int bufferLength = 0;
            // Copies in chunks of up to 1 MiB (1024 * 1024 bytes) until read returns -1 at end of
            // stream.
            while ( (bufferLength = inputStream.read(buffer)) > 0 )
            {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();
            return true;
            }
            } finally {
                // Runs whether the copy returns or throws, so the connection is released before
                // the outer catch blocks handle the exception.
                urlConnection.disconnect();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
