/*
 * Supplies an RxJava transformer that unwraps a response envelope into its data and delivers it on
 * the main thread. Upstream errors are first converted to ApiException. A successful envelope
 * whose code is not 2000 becomes an ApiException carrying that code and message.
 */
package com.belbezo.proxy.network;

import com.belbezo.proxy.base.BaseResponseBean;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResultTransformer {

    public static <T> ObservableTransformer<BaseResponseBean<T>, T> resultTransformer() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new ErrorFunction<T>())
                .flatMap(new ResultFunction<T>());
    }

    private static class ResultFunction<T> implements Function<BaseResponseBean<T>, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(BaseResponseBean<T> response) throws Exception {
            final int code = response.getCode();
            final String msg = response.getMsg();
            if (code == 2000) {
                return Observable.just(response.getData());
            }
            return Observable.error(new ApiException(code, msg));
        }
    }

    private static class ErrorFunction<T> implements Function<Throwable, ObservableSource<? extends BaseResponseBean<T>>> {
        @Override
        public ObservableSource<? extends BaseResponseBean<T>> apply(Throwable e) {
            e.printStackTrace();
            return Observable.error(ErrorHandler.toApiException(e));
        }
    }

}
