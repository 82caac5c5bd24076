// Stand-in for Play services tasks: the callback a Task calls when it ends either way.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
