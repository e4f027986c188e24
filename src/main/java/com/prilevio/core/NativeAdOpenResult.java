package com.prilevio.core;

/**
 * Callback that reports whether opening a native ad succeeded.
 */
public interface NativeAdOpenResult {
    /**
     * @param isSuccess 成功 / 失败
     */
    public void openResult(boolean isSuccess);
}
