// Stand-in for the Facebook SDK: something that can be shared to Facebook.
package com.facebook.share.model;

public abstract class ShareContent {
}
