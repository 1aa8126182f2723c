package com.belbezo.proxy.network;

import com.belbezo.proxy.base.BaseResponseBean;

import d.a.a0.n;
import d.a.l;
import d.a.q;
import d.a.r;
import d.a.x.b.a;

public class ResultTransformer {

    public static <T> r<BaseResponseBean<T>, T> resultTransformer() {
        return upstream -> upstream
                .subscribeOn(d.a.f0.a.b())
                .observeOn(a.a())
                .onErrorResumeNext(new ErrorFunction<T>())
                .flatMap(new ResultFunction<T>());
    }

    private static class ResultFunction<T> implements n<BaseResponseBean<T>, q<T>> {
        @Override
        public q<T> a(BaseResponseBean<T> response) throws Exception {
            final int code = response.getCode();
            final String msg = response.getMsg();
            // 2000 is the only success code. Any other code becomes an ApiException carrying the
            // server's code and message.
            if (code == 2000) {
                return l.just(response.getData());
            }
            return l.error(new ApiException(code, msg));
        }
    }

    private static class ErrorFunction<T> implements n<Throwable, q<? extends BaseResponseBean<T>>> {
        @Override
        public q<? extends BaseResponseBean<T>> a(Throwable e) {
            e.printStackTrace();
            ApiException exception = ErrorHandler.toApiException(e);
            return l.error(exception);
        }
    }

}
