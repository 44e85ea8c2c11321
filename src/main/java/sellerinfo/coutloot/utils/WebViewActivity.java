/*
 * Shows a web page in a WebView with a title, a back button, share actions and optional printing.
 * A caller builds the launching intent with getIntent(context, url, title, shouldPrint). onCreate
 * then stores the activity reference, binds the views and configures the screen from those extras,
 * in that order. When printing is requested for a URL ending in pdf or PDF, the page is shown and
 * also downloaded through DownloadFile. onDownloadDone takes a saved file path and sends that file
 * to the system print service. Otherwise, a finished page is printed directly from the WebView.
 */
package sellerinfo.coutloot.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.DownloadFile;
import sellerinfo.coutloot.common.PdfDocumentAdapter;
import sellerinfo.coutloot.fabricImpl.FabricImpl;

public class WebViewActivity extends BaseActivity {

    /**
     * Comes from the intent extra and decides whether a finished page is printed or offered for
     * download.
     */
    private boolean shouldPrint = false;
    /**
     * Set only when shouldPrint is on and the URL ends in pdf or PDF; it turns the print button
     * into a download button.
     */
    private boolean downloadShiprocketPDFflow = false;

    private WebView webView;
    private ProgressWheel progress_wheel;
    private ImageButton back;
    private TextView title, urlWebviewPDf;
    private Activity activity;
    /**
     * Starts empty and is replaced by the "url" extra when extras exist; the share actions, the
     * download and the logged event all use it.
     */
    String url = "";
    private TextView print;
    private ImageView shareWeb,shareOnWhatsapp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_web_pages);
        // finish() does not end onCreate, so the setup calls below still run after the toast.
        if(!HelperMethods.isConnectedToInternet(this)){
            HelperMethods.internetErrorToast(this);
            finish();
        }
        setupUtils();
        initializeViews();
        setUpScreen();
    }

    /**
     * Puts the same three extras that setUpScreen reads; shouldPrint true with a pdf URL selects
     * the download flow.
     */
    public static Intent getIntent(Context context, String url, String title, boolean shouldPrint) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("shouldPrint", shouldPrint);
        return intent;
    }

    /**
     * Must run after setupUtils, because every lookup goes through the activity field it assigns.
     * The print button starts out printing the WebView and may later be rebound to download.
     */
    @SuppressLint("JavascriptInterface")
    void initializeViews() {
        back = activity.findViewById(R.id.iv_back_button);
        title = activity.findViewById(R.id.title);
        progress_wheel =  activity.findViewById(R.id.progress_wheel);
        webView = activity.findViewById(R.id.webview);
        print=activity.findViewById(R.id.print);
        shareWeb=activity.findViewById(R.id.share_web);
        urlWebviewPDf=activity.findViewById(R.id.url_webview_text);
        shareOnWhatsapp=activity.findViewById(R.id.share_on_whatsapp);

        print.setOnClickListener(v -> createWebPrintJob(webView));
        shareWeb.setOnClickListener(v -> {

            AnimUtils.pan(shareWeb);
            shareWebLink();
   });


    }

    /**
     * Shares the url as plain text through a chooser. For example, url "abc" gives "Link - ", two
     * line breaks, "abc " and a final line break.
     */
    private void shareWebLink() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Coutloot");

        String shareMessage = "Link" + " - \n\n" + url + " \n";
        shareIntent.putExtra(Intent.EXTRA_TEXT, "" + shareMessage);

        startActivity(Intent.createChooser(shareIntent, "CoutLoot Sharer"));
    }

    /**
     * Must run before initializeViews, which dereferences activity.
     */
    void setupUtils() {

        activity = this;

    }

    /**
     * Reads the extras, wires the listeners, configures and loads the WebView, and may start the
     * PDF download; it needs the views bound by initializeViews.
     */
    @SuppressLint("SetJavaScriptEnabled")
    void setUpScreen() {

        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("url");
        }

        // shouldPrint and the PDF check are read only when a title extra is present; without a
        // title the page is simply displayed.
        if (getIntent().getStringExtra("title") != null) {
            title.setText(getIntent().getStringExtra("title"));

            if (getIntent().hasExtra("shouldPrint")) {
                shouldPrint = getIntent().getBooleanExtra("shouldPrint", false);
            }

            // The check matches only the exact endings pdf and PDF. For example, "report.PDF" and
            // "xpdf" match, but "report.Pdf" does not.
            if(shouldPrint&&(url.endsWith("pdf")||url.endsWith("PDF")))
            {
                downloadShiprocketPDFflow=true;
                // On API 23 and up, a missing write-storage grant ends the screen, and the return
                // skips all listener setup and loading below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        HelperMethods.showToastbar(this, "Please provide storage permissions from settings!");
                        finish();
                        return;
                    }
                }
            }

        }

        // Targets the WhatsApp package when it is installed, otherwise any app that accepts plain
        // text; both paths go through shareAction1.
        shareOnWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelperMethods.isAppInstalled(("com.whatsapp"), WebViewActivity.this)) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setPackage("com.whatsapp");
                    shareAction1(sharingIntent, url);
                } else {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    shareAction1(sharingIntent, url);
                }
            }
        });


        back.setOnClickListener(v -> onBackPressed());

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDisplayZoomControls(false);
        // History and the cache, including disk files, are cleared before loading, so nothing from
        // an earlier page is reused.
        webView.clearHistory();
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CookieSyncManager.getInstance().sync();
                progress_wheel.setVisibility(View.GONE);

                // onPageFinished fires for each finished load, including links followed inside the
                // view. In the non-PDF branch, each of those loads therefore opens a print job.
                if (shouldPrint) {

                    if(downloadShiprocketPDFflow)
                    {
                        print.setVisibility(View.VISIBLE);
                        urlWebviewPDf.setVisibility(View.VISIBLE);
                        shareOnWhatsapp.setVisibility(View.VISIBLE);
                        print.setText(getString(R.string.string_download));
                        // Rebinds the button from printing to downloading the same url again.
                        print.setOnClickListener(v -> new DownloadFile(WebViewActivity.this).execute(url));
                    }else {
                        print.setVisibility(View.VISIBLE);
                        createWebPrintJob(view);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);

        // The download starts as soon as loading begins, without waiting for the page to finish;
        // with no connection the screen is closed instead.
        if(shouldPrint&&downloadShiprocketPDFflow) {
            if (HelperMethods.isConnectedToInternet(this)) {
                new DownloadFile(WebViewActivity.this).execute(url);
            } else {
                HelperMethods.internetErrorToast(this);
                finish();
            }
        }

        // Logs the opened url as a custom event under "webView".
        FabricImpl.logCustom("webView","url",url);
    }

    @Override
    public void onBackPressed() {
        // For intents that HelperMethods.isFromNotifications accepts,
        // closeEverythingOpenHomeIfNotOpen runs before the normal back handling.
        if(HelperMethods.isFromNotifications(getIntent()))
        {
            HelperMethods.closeEverythingOpenHomeIfNotOpen(this);
        }
        super.onBackPressed();
    }

    /**
     * From API 21 the print adapter is named after the job, on API 19 and 20 the unnamed adapter
     * is used, and below 19 nothing happens. The job name is the app name followed by " Document".
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void createWebPrintJob(WebView webView) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Get a PrintManager instance
            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

            // Get a print adapter instance
            String jobName = getString(R.string.app_name) + " Document";
            PrintDocumentAdapter printAdapter;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                printAdapter = webView.createPrintDocumentAdapter(jobName);
            } else {
                printAdapter = webView.createPrintDocumentAdapter();
            }

            // Create a print job with name and adapter instance
            printManager.print(jobName, printAdapter,
                    new PrintAttributes.Builder().build());
        }
    }
    /**
     * Sends the url as plain text under a waybill subject through a chooser; the caller decides
     * whether the intent is limited to one package.
     */
    private void shareAction1(Intent share, String url) {
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Coutloot Waybill Link");
        share.putExtra(android.content.Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(share, String.format("Share on ")));
    }


    /**
     * Shows the saved path and the share button, then prints the file through PdfDocumentAdapter
     * with default attributes; an exception from starting the job is shown as a toast with its
     * message.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onDownloadDone(String filePath)
    {
        HelperMethods.showToastbar(this,"Waybill PDF Download completed.. Please print now..");
        urlWebviewPDf.setVisibility(View.VISIBLE);
        urlWebviewPDf.setText("File saved : "+filePath);
        shareOnWhatsapp.setVisibility(View.VISIBLE);
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        try {

            PrintAttributes printAttrs = new PrintAttributes.Builder().build();
            printManager.print("Document",new PdfDocumentAdapter(this,filePath),printAttrs);

        } catch (Exception e) {
            HelperMethods.showToastbar(this,e.getMessage());
        }

    }

}
