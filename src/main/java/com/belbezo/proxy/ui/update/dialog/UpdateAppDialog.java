/*
 * Update prompt that binds a CheckAppBean into the layout and offers update and, unless compel is
 * "1", cancel. Cancel posts on BusCode.NO_UPDATE_APP and dismisses. Update swaps updateLayout for
 * progressLayout and starts an OkHttp download; save writes the body to disk and feeds the
 * progress bar, then the installer is started on the main thread. Any network or HTTP failure
 * shows a toast and brings the update button back so the user can try again. binding and
 * checkAppBean are set in onCreateView and read later by the download callbacks.
 */
package com.belbezo.proxy.ui.update.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belbezo.proxy.R;
import com.belbezo.proxy.bean.CheckAppBean;
import com.belbezo.proxy.binding.CheckAppItemBinding;
import com.belbezo.proxy.common.BusCode;
import com.belbezo.proxy.common.CommConfig;
import com.belbezo.proxy.common.GoCode;
import com.belbezo.proxy.common.LiveDataBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App 更新对话框: version and description; update downloads downUrl into
 * CommConfig.DEFAULT_SAVE_FILE_PATH with progress and hands the file to the installer; cancel
 * (not offered when compel is "1") posts "update" on "no_update_app".
 */
public class UpdateAppDialog extends DialogFragment {

    private CheckAppItemBinding binding;
    private CheckAppBean checkAppBean;

    public static UpdateAppDialog newInstance(CheckAppBean bean) {
        UpdateAppDialog dialog = new UpdateAppDialog();
        Bundle args = new Bundle();
        args.putSerializable(GoCode.BEAN, bean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps back and outside taps from bypassing the choice, which matters most for a forced
        // update.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_app_update, container, false);
        checkAppBean = (CheckAppBean) requireArguments().getSerializable(GoCode.BEAN);
        binding.setCheckApp(checkAppBean);
        // 强制更新: no cancel
        if ("1".equals(checkAppBean.getCompel())) {
            binding.cancelText.setVisibility(View.GONE);
            binding.progressCover.setVisibility(View.GONE);
        }
        binding.cancelText.setOnClickListener(v -> {
            LiveDataBus.get().with(BusCode.NO_UPDATE_APP).postValue("update");
            dismiss();
        });
        binding.updateText.setOnClickListener(v -> download());
        return binding.getRoot();
    }

    private void download() {
        binding.updateLayout.setVisibility(View.GONE);
        binding.progressLayout.setVisibility(View.VISIBLE);
        String url = checkAppBean.getDownUrl();
        // The file name is the part after the last slash: ".../files/app.apk" gives "app.apk";
        // with no slash the whole string is used, since lastIndexOf returns -1.
        File file = new File(CommConfig.DEFAULT_SAVE_FILE_PATH, url.substring(url.lastIndexOf('/') + 1));
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // OkHttp calls back off the main thread, so view changes are posted back to it.
                ThreadUtils.runOnUiThread(() -> onDownloadFailed());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the body on every path.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // Thrown so a non-success code or missing body takes the same catch path
                        // as a network error.
                        throw new IOException("HTTP " + response.code());
                    }
                    save(body, file);
                    ThreadUtils.runOnUiThread(() -> AppUtils.installApp(file));
                } catch (IOException e) {
                    ThreadUtils.runOnUiThread(() -> onDownloadFailed());
                }
            }
        });
    }

    // 写入文件, showing the percentage on the progress bar
    private void save(ResponseBody body, File file) throws IOException {
        file.getParentFile().mkdirs();
        // contentLength is -1 when the size is unknown; progress then stays at shown and the bar
        // never moves.
        long total = body.contentLength();
        long done = 0;
        int shown = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // Example: total 200000 bytes, after three 8192-byte chunks done is 24576, giving
                // 12; multiplying in long avoids overflow on large files.
                int progress = total > 0 ? (int) (done * 100 / total) : shown;
                // Only a new percentage goes to the main thread, not every chunk.
                if (progress != shown) {
                    // shown starts at -1, so even a first 0 is sent to the bar.
                    shown = progress;
                    ThreadUtils.runOnUiThread(() -> binding.progressBar.setProgress(progress));
                }
            }
        }
    }

    private void onDownloadFailed() {
        ToastUtils.showShort("下载失败");
        binding.progressLayout.setVisibility(View.GONE);
        binding.updateLayout.setVisibility(View.VISIBLE);
    }
}
