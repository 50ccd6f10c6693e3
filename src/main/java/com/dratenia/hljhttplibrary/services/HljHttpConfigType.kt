/*
 * Lists network configurations; DEV is the only one.
 */
package com.dratenia.hljhttplibrary.services

enum class HljHttpConfigType {
    DEV
}
