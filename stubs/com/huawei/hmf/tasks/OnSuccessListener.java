// Stand-in for Huawei Mobile Services' task listener.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
