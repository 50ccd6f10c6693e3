package com.dratenia.ext_master;

public final class R {

    private R() {
    }

}
