package com.dratenia.flutter.ai4u;

public final class R {

    private R() {
    }

}
