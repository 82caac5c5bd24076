// Stand-in for Play services tasks: the callback a Task calls with its failure.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
