/*
 * Bundles unrelated callback and helper roles into one class. Each constructor stores a type tag
 * and a target object, and each method casts the target to the class it needs. A method therefore
 * works only on an instance from the matching constructor and otherwise fails with
 * ClassCastException; for example, readUnsignedInt needs the ByteBuffer constructor and build
 * needs type 20. Only completeFrom, then and toString branch on the tag; the other methods rely on
 * the target alone.
 */
package com.torlevik.meetingcall.videocall;

import android.content.ClipData;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.components.ComponentDiscoveryService;
import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class ResultCallback5 implements ValueCallback, DiagnosticsCallback, AccessibilityViewCommand, ValueReceiver, Continuation, OnSuccessListener, OnFailureListener, OnCanceledListener, TaskListener, OnCompleteListener, Terminable, WebViewProvider {
    /**
     * Any int may arrive through the (Object, int) constructor, but only 14 and 21 alter what a
     * method does.
     */
    public int type;
    public final Object target;

    public ResultCallback5(ClientHolder holder) {
        this.type = 4;
        this.target = holder;
    }

    public ResultCallback5(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public ResultCallback5(List list, int i) {
        this(list);
    }

    /**
     * Tag 22; the target is the value ListCopier.copyOf returns for the given list.
     */
    public ResultCallback5(List list) {
        this.type = 22;
        this.target = ListCopier.copyOf(list);
    }

    /**
     * The target depends on the type: 12 gives an ArrayList, 17 a CountDownLatch of one, 20 a
     * HttpExporterConfig with a default User-Agent header, and 21 an AtomicLong. Any other value gives
     * an ArrayDeque.
     */
    public ResultCallback5(int i) {
        this.type = i;
        if (i == 12) {
            this.target = new ArrayList();
        } else if (i == 17) {
            this.target = new CountDownLatch(1);
        } else if (i == 20) {
            HttpExporterConfig config = new HttpExporterConfig();
            this.target = config;
            new HeaderAdder(config, 3).accept("User-Agent", UserAgents.DEFAULT);
        } else if (i != 21) {
            this.target = new ArrayDeque();
        } else {
            this.target = new AtomicLong();
        }
    }

    /**
     * Tag 6. From API 30 (Build.VERSION_CODES.R) the target wraps only the window, while earlier
     * releases also receive the view.
     */
    public ResultCallback5(Window window, View view) {
        this.type = 6;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.target = new WindowInsetsApi30(window);
        } else {
            this.target = new WindowInsetsLegacy(window, view);
        }
    }

    public ResultCallback5() {
        this((Object) ComponentDiscoveryService.class, 13);
    }

    /**
     * The argument is ignored: this equals ResultCallback5(17), so the target is a fresh latch
     * with a count of one.
     */
    public ResultCallback5(Object obj) {
        this(17);
    }

    public ResultCallback5(ByteBuffer buffer) {
        this.type = 8;
        this.target = buffer;
        // The order change is made on the caller's own buffer, so readUnsignedInt reads the most
        // significant byte first: bytes 00 00 01 00 give 256.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Tag 5. The target class is chosen by release (API 31, S, and later versus older ones), and
     * either one receives the same clip and int.
     */
    public ResultCallback5(ClipData clipData, int i) {
        this.type = 5;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.target = new ClipDataApi31(clipData, i);
        } else {
            this.target = new ClipDataLegacy(clipData, i);
        }
    }

    /**
     * Moves the read position forward by count bytes without reading them; Buffer.position throws
     * IllegalArgumentException if the new position is negative or beyond the limit.
     */
    public final void skip(int count) {
        ByteBuffer buffer = (ByteBuffer) this.target;
        buffer.position(buffer.position() + count);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onValue(Object obj) {
        // The target is a MeetEventHandler whose own target must be a GroupCall_Act, and the
        // received value must be an Integer, which is stored in callSeconds.
        GroupCall_Act activity = (GroupCall_Act) ((MeetEventHandler) this.target).target;
        activity.callSeconds = (Integer) obj;
        CameraResumeTask task = new CameraResumeTask(activity, 3);
        activity.timerTask = task;
        activity.handler.post(task);
    }

    public final void applyTrimPaths(Path path) {
        List contents = (List) this.target;
        // Walks the list from last to first and applies each non-null, non-hidden TrimPath to the
        // same path, so later entries take effect first.
        for (int i = contents.size() - 1; i >= 0; i--) {
            TrimPath trimPath = (TrimPath) contents.get(i);
            if (trimPath != null && !trimPath.hidden) {
                // Start and end are divided by 100 and offset by 360, so start 25, end 75 and
                // offset 90 become 0.25, 0.75 and 0.25.
                PathUtils.applyTrimPath(path, trimPath.start.getFloatValue() / 100.0f,
                        trimPath.end.getFloatValue() / 100.0f, trimPath.offset.getFloatValue() / 360.0f);
            }
        }
    }

    public final ApiClient build() {
        HttpExporterConfig config = (HttpExporterConfig) this.target;
        // No core threads, no thread limit and a SynchronousQueue mean each call runs on an idle
        // thread or a new one; idle threads end after 60 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), new DispatcherThreadFactory());
        // Calls run through a Dispatcher on that pool. The whole-call timeout comes from
        // config.callTimeoutNanos, and with OkHttp a zero means no limit.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(executor))
                .callTimeout(Duration.ofNanos(config.callTimeoutNanos));
        TlsConfig tls = config.tlsConfig;
        SSLContext sslContext = (SSLContext) tls.sslContext;
        // Without a prebuilt context, a TLS context is made from the configured key and trust
        // managers, where a null array means the platform default; setup errors become
        // IllegalArgumentException.
        if (sslContext == null) {
            try {
                sslContext = SSLContext.getInstance("TLS");
                X509KeyManager keyManager = (X509KeyManager) tls.keyManager;
                KeyManager[] keyManagers = keyManager == null ? null : new KeyManager[]{keyManager};
                X509TrustManager configuredTrust = (X509TrustManager) tls.trustManager;
                sslContext.init(keyManagers, configuredTrust == null ? null : new TrustManager[]{configuredTrust}, null);
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                throw new IllegalArgumentException(e);
            }
        }
        X509TrustManager trustManager = (X509TrustManager) tls.trustManager;
        // OkHttp takes the socket factory together with a trust manager, so nothing is installed
        // when none is configured and the client keeps its default TLS setup.
        if (trustManager != null) {
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        }
        Headers.Builder headersBuilder = config.headersBuilder;
        Headers headers = headersBuilder != null ? headersBuilder.build() : null;
        ApiTransport transport = new ApiTransport(config.authentication, config.serialization, builder.build(),
                config.interceptors, config.endpoint, headers);
        return new ApiClient(transport);
    }

    @Override
    public final String[] getFeatureNames() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public final void onResultReceived(int code, Object data) {
        // The result goes to the shared diagnostics callback first, then becomes the receiver's
        // result code.
        SupportLibUtils.DIAGNOSTICS.onResultReceived(code, data);
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    public final long readUnsignedInt() {
        // getInt reads four bytes as a signed int, and masking keeps the low 32 bits in a long, so
        // bytes FF FF FF FF give 4294967295 instead of -1.
        return ((ByteBuffer) this.target).getInt() & 0xffffffffL;
    }

    public final void setEndpoint(String endpoint) {
        HttpExporterConfig config = (HttpExporterConfig) this.target;
        URI uri;
        try {
            uri = new URI(endpoint);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid endpoint, must be a URL: ".concat(endpoint), e);
        }
        // Only an explicit lowercase http or https scheme passes, since equals is case-sensitive;
        // a missing scheme, ftp or HTTP is rejected.
        if (uri.getScheme() == null || !uri.getScheme().equals("http") && !uri.getScheme().equals("https")) {
            throw new IllegalArgumentException("Invalid endpoint, must start with http:// or https://: " + uri);
        }
        config.endpoint = uri.toString();
    }

    public final void completeFrom(Task task) {
        // Tag 14 leaves the completion source untouched; every other tag copies the task's outcome
        // into it.
        switch (this.type) {
            case 14:
                break;
            default:
                TaskCompletionSource source = (TaskCompletionSource) ((TaskBridge) this.target).completionSource;
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                    break;
                }
                source.setException(task.getException());
                break;
        }
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) SupportLibUtils.castToSuppLibClass(WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) SupportLibUtils.castToSuppLibClass(StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    /**
     * This callback, onFailure and onSuccess each count down the one-count latch from tag 17, so a
     * waiting thread wakes on whichever arrives first; later calls leave the count at zero.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onComplete(Task task) {
        task.isSuccessful();
    }

    @Override
    public final void onFailure(Exception e) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ViewPager2 pager = (ViewPager2) view;
        PagerAccessibilityProvider provider = (PagerAccessibilityProvider) this.target;
        // Aims at the page before the one the given view shows, so item 3 leads to 2. The
        // provider's own pager scrolls there smoothly only when user input is enabled, and true is
        // returned either way.
        int item = pager.getCurrentItem() - 1;
        ViewPager2 viewPager = provider.viewPager;
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItem(item, true);
        }
        return true;
    }

    @Override
    public final Object then(Task task) {
        // Both branches run completeFrom, which itself ignores tag 14, and the continuation always
        // yields null.
        switch (this.type) {
            case 14:
                completeFrom(task);
                return null;
            default:
                completeFrom(task);
                return null;
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            // A fresh target from ResultCallback5(21) holds 0, which prints as 0.0, and the bits
            // of 1.0 would print as 1.0.
            case 21:
                // The long holds the raw bits of a double value.
                return Double.toString(Double.longBitsToDouble(((AtomicLong) this.target).get()));
            default:
                return super.toString();
        }
    }
}
