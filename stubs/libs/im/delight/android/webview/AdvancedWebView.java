// Stand-in for AdvancedWebView (com.github.delight-im:Android-AdvancedWebView, not served here): a WebView that
// reports page start, finish and error, and download requests, to a Listener; keeps the app's own WebViewClient and
// WebChromeClient behind its internal ones; opens tel:/sms:/mailto: links in other apps; answers the page's file
// chooser through the system picker and onActivityResult; and wraps onResume/onPause/onDestroy/back for its host.
package im.delight.android.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * Only page start, finish, error and link overriding reach the app's WebViewClient in this stub;
 * the library forwards more of its callbacks to that client too, such as resource loads, request
 * interception and SSL errors.
 */
public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    protected static final int REQUEST_CODE_FILE_PICKER = 51426;

    protected WeakReference<Activity> mActivity;
    protected Listener mListener;
    protected WebViewClient mCustomWebViewClient;
    protected WebChromeClient mCustomWebChromeClient;
    protected long mLastError;
    protected int mRequestCodeFilePicker = REQUEST_CODE_FILE_PICKER;
    protected ValueCallback<Uri[]> mFileUploadCallback;

    public AdvancedWebView(Context context) {
        super(context);
        init(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setListener(Activity activity, Listener listener) {
        setListener(activity, listener, REQUEST_CODE_FILE_PICKER);
    }

    public void setListener(Activity activity, Listener listener, int requestCodeFilePicker) {
        mActivity = activity != null ? new WeakReference<>(activity) : null;
        mListener = listener;
        mRequestCodeFilePicker = requestCodeFilePicker;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        mCustomWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        mCustomWebChromeClient = client;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimers();
    }

    @Override
    public void onPause() {
        pauseTimers();
        super.onPause();
    }

    public void onDestroy() {
        try {
            ((ViewGroup) getParent()).removeView(this);
        } catch (Exception ignored) {
        }
        try {
            removeAllViews();
        } catch (Exception ignored) {
        }
        destroy();
    }

    /** Hands the picked file(s) (or nothing, when cancelled) to the page that asked for them. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != mRequestCodeFilePicker || mFileUploadCallback == null) {
            return;
        }
        Uri[] dataUris = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (intent.getDataString() != null) {
                dataUris = new Uri[]{Uri.parse(intent.getDataString())};
            } else if (intent.getClipData() != null) {
                ClipData clipData = intent.getClipData();
                dataUris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    dataUris[i] = clipData.getItemAt(i).getUri();
                }
            }
        }
        mFileUploadCallback.onReceiveValue(dataUris);
        mFileUploadCallback = null;
    }

    /** Goes back in the page history if it can and answers false; answers true when the host should handle back. */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    protected void setLastError() {
        mLastError = System.currentTimeMillis();
    }

    protected boolean hasError() {
        return (mLastError + 500) >= System.currentTimeMillis();
    }

    private void startActivityFromHost(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (mActivity != null && mActivity.get() != null) {
                mActivity.get().startActivity(intent);
            } else {
                getContext().startActivity(intent);
            }
        } catch (ActivityNotFoundException ignored) {
        }
    }

    private void openFileInput(ValueCallback<Uri[]> callback, boolean allowMultiple) {
        if (mFileUploadCallback != null) {
            mFileUploadCallback.onReceiveValue(null);
        }
        mFileUploadCallback = callback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (allowMultiple) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        i.setType("*/*");
        if (mActivity != null && mActivity.get() != null) {
            mActivity.get().startActivityForResult(Intent.createChooser(i, "Choose a file"), mRequestCodeFilePicker);
        }
    }

    private void init(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSaveEnabled(true);

        final WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!hasError() && mListener != null) {
                    mListener.onPageStarted(url, favicon);
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!hasError() && mListener != null) {
                    mListener.onPageFinished(url);
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onPageFinished(view, url);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                setLastError();
                if (mListener != null) {
                    mListener.onPageError(errorCode, description, failingUrl);
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link may load here: this stub keeps no list of permitted hosts and never
                // calls Listener.onExternalPageRequest, while the library reports a link to a host
                // outside its permitted list there and does not load it.
                if (mCustomWebViewClient != null && mCustomWebViewClient.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                final Uri uri = Uri.parse(url);
                final String scheme = uri.getScheme();
                if (scheme != null) {
                    Intent external = null;
                    if (scheme.equals("tel")) {
                        external = new Intent(Intent.ACTION_DIAL, uri);
                    } else if (scheme.equals("sms")) {
                        external = new Intent(Intent.ACTION_SENDTO, uri);
                    } else if (scheme.equals("mailto")) {
                        external = new Intent(Intent.ACTION_SENDTO, uri);
                    }
                    if (external != null) {
                        startActivityFromHost(external);
                        return true;
                    }
                }
                return false;
            }
        });

        // Only the file chooser, progress, title and geolocation prompts are handled in this stub;
        // the library's chrome client also passes custom views, JavaScript dialogs, console
        // messages and more on to the app's WebChromeClient.
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                boolean allowMultiple = fileChooserParams != null
                        && fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
                openFileInput(filePathCallback, allowMultiple);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mCustomWebChromeClient != null) {
                    mCustomWebChromeClient.onProgressChanged(view, newProgress);
                } else {
                    super.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mCustomWebChromeClient != null) {
                    mCustomWebChromeClient.onReceivedTitle(view, title);
                } else {
                    super.onReceivedTitle(view, title);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                if (mCustomWebChromeClient != null) {
                    mCustomWebChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
                } else {
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }
            }
        });

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                        long contentLength) {
                if (mListener != null) {
                    String suggestedFilename = URLUtil.guessFileName(url, contentDisposition, mimeType);
                    mListener.onDownloadRequested(url, suggestedFilename, mimeType, contentLength,
                            contentDisposition, userAgent);
                }
            }
        });
    }
}
