package com.mivorio.dev795507.app1073844;

/** Told of a tap on a grid entry. */
public interface ItemClickListener {
    void openContentAt(int index);
}
