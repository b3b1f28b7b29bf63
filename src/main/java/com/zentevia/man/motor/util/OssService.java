package com.zentevia.man.motor.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

/**
 * Uploads pictures to the object store (Aliyun OSS) and gives their public addresses. The store's
 * address is the endpoint that callers pass, unless the setting "motor.oss.endpoint" (a system
 * property) is set, which then replaces it. Objects are addressed path-style: endpoint/bucket/objectKey.
 */
public class OssService {

    private static final String TAG = "OssService";

    private final Context context;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String endpoint;
    private final String bucketName;
    private OSS oss;
    private ProgressCallback progressCallback;
    private boolean finished;

    public OssService(Context context, String accessKeyId, String accessKeySecret, String endpoint, String bucketName) {
        this.context = context;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.endpoint = System.getProperty("motor.oss.endpoint", endpoint);
        this.bucketName = bucketName;
    }

    public void initOSSClient() {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        conf.setHttpDnsEnable(false);
        conf.setPathStyleAccessEnable(true);
        oss = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
    }

    /**
     * Uploads the file at localPath as objectDir + objectName. Progress goes to the
     * ProgressCallback as a percentage; 100 is reported once, when the store has accepted the
     * object. A failed upload is logged, and a calling BaseActivity closes its loading dialog and
     * shows the network error.
     */
    public void beginupload(final Context context, String objectDir, String objectName, String localPath) {
        synchronized (this) { finished = false; }
        if (localPath == null || !new File(localPath).isFile()) {
            Log.e(TAG, "no file to upload: " + localPath);
            return;
        }
        PutObjectRequest put = new PutObjectRequest(bucketName, objectDir + objectName, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The last bytes sent are not yet an accepted upload; 100 waits for onSuccess.
                if (totalSize > 0 && currentSize < totalSize) {
                    report(100.0 * currentSize / totalSize);
                }
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                report(100);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    Log.e(TAG, "upload failed: " + clientException);
                }
                if (serviceException != null) {
                    Log.e(TAG, "upload refused: " + serviceException.getErrorCode() + " " + serviceException.getRawMessage());
                }
                if (context instanceof BaseActivity) {
                    final BaseActivity activity = (BaseActivity) context;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.hiddenLoading();
                            activity.showToastError();
                        }
                    });
                }
            }
        });
    }

    private synchronized void report(double progress) {
        finished = progress == 100;
        ProgressCallback callback = progressCallback;
        if (callback != null) {
            callback.onProgressCallback(progress);
        }
    }

    //上传后的公开地址
    public String getUrl(String objectKey) {
        return oss.presignPublicObjectURL(bucketName, objectKey);
    }

    /**
     * Callers set this just after beginupload; an upload that was accepted before then is
     * reported to it at once.
     */
    public synchronized void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
        if (finished && progressCallback != null) {
            progressCallback.onProgressCallback(100);
        }
    }

    public interface ProgressCallback {
        void onProgressCallback(double progress);
    }
}
