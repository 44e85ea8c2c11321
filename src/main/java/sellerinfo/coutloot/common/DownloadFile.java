/*
 * Downloads a PDF from a URL on a background thread into a timestamped file in a CoutLoot folder
 * on external storage, then reports back to a WebViewActivity. doInBackground builds the name and
 * path, creates the folder and an empty file, and hands the copy to FileDownloader. onPostExecute
 * then runs on the main thread and passes the stored path to onDownloadDone on success, or shows a
 * failure toast.
 */
package sellerinfo.coutloot.common;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.WebViewActivity;

public class DownloadFile extends AsyncTask<String, Void, Boolean> {
    WebViewActivity webViewActivity;
    String fileName = "";
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards.
     */
    String filePath = "";

    public DownloadFile(WebViewActivity webViewActivity){

        this.webViewActivity = webViewActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    @Override
    protected Boolean doInBackground(String... strings) {
        // Only the first argument is used, as the URL.
        String fileUrl = strings[0];
        Date date= new Date(System.currentTimeMillis());
        fileName= "CoutLoot_Waybills_"+ HelperMethods.getReadableDateFromJoda(date)+".pdf";
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
         filePath= extStorageDirectory + "/CoutLoot/" + fileName;

        File coutlootFolder = new File(extStorageDirectory,"CoutLoot");
        // If the folder already exists, mkdir returns false, and the code carries on.
        coutlootFolder.mkdir();
        File pdfFile = new File(coutlootFolder, fileName);

        try{
            pdfFile.createNewFile();
        }catch (IOException e){
            e.printStackTrace();
            return false;
        }
        boolean status = FileDownloader.downloadFile(fileUrl, pdfFile);

        return status;
    }
    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            webViewActivity.onDownloadDone(filePath);
        }else {
            HelperMethods.showToastbar(webViewActivity,"Download Failed!!");
        }
    }
}
