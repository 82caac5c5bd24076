// Stand-in for Glide: how urgent an image load is.
package com.bumptech.glide;

public enum Priority {
    HIGH
}
