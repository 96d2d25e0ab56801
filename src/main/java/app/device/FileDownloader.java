/*
 * Downloads a URL to a local file synchronously over HttpURLConnection and reports success as a
 * boolean.
 */
package app.device;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {
    public static boolean downloadFile(String downloadUrl, File outputFile) {
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // download the file
            InputStream input = connection.getInputStream();
            FileOutputStream output = new FileOutputStream(outputFile);
            connection.getContentLength();

            // Copies in chunks of up to 1 MiB; the loop stops when read returns 0 or -1 at end of
            // stream.
            byte data[] = new byte[1024 * 1024];
            int count;
            while ((count = input.read(data)) > 0) {
                output.write(data, 0, count);
            }
            output.close();
            return true;
        } catch (FileNotFoundException fNF) {
            fNF.printStackTrace();
        } catch (MalformedURLException mEx) {
            mEx.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
