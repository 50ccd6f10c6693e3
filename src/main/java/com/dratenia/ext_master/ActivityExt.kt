/*
 * Launches activities, returns results and builds intents, turning key/value pairs into intent
 * extras. Every helper fills the intent through the same type dispatch: each pair's runtime type
 * picks a putExtra overload, and the first matching branch wins. A value that matches no branch,
 * or an object array whose element type is not accepted, makes the helper throw
 * IllegalArgumentException before the intent is used. Explicit intents come from newIntent or
 * createIntent, which name their target class. The Context-based helpers reach an Activity through
 * findActivity() and do nothing when it yields null.
 */
package com.dratenia.ext_master

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import java.io.Serializable

inline fun <reified T : Activity> Context.launchActivity(
        options: Bundle? = null,
        autoFinish: Boolean = false,
        init: Intent.() -> Unit = {}
) {
    // The intent is explicit, naming T's class, so the init lambda only needs to add extras, flags
    // or data.
    val intent = newIntent<T>(this)
    intent.init()
    // The options bundle goes straight to startActivity; null means default launch behaviour.
    startActivity(intent, options)
    // Finishing happens only after the launch call has been made, and only when findActivity()
    // yields an Activity; otherwise autoFinish has no effect.
    if (autoFinish) {
        findActivity()?.finish()
    }
}

/**
 * Values are non-null Any, so a null extra cannot be passed; an empty params list launches T with
 * no extras.
 */
inline fun <reified T : Activity> Context.launchActivity(vararg params: Pair<String, Any>, autoFinish: Boolean = false) {
    val intent = newIntent<T>(this)
    for (p in params) {
        val v = p.second
        // Branch order decides the overload, so a new type must go above any broader branch that
        // would match it first. Example: Pair("id", 5) matches the Int branch and is stored with
        // putExtra(String, Int).
        when (v) {
            is Int -> intent.putExtra(p.first, v)
            is Long -> intent.putExtra(p.first, v)
            is CharSequence -> intent.putExtra(p.first, v)
            is String -> intent.putExtra(p.first, v)
            is Float -> intent.putExtra(p.first, v)
            is Double -> intent.putExtra(p.first, v)
            is Char -> intent.putExtra(p.first, v)
            is Short -> intent.putExtra(p.first, v)
            is Boolean -> intent.putExtra(p.first, v)
            is Serializable -> intent.putExtra(p.first, v)
            is Bundle -> intent.putExtra(p.first, v)
            is Parcelable -> intent.putExtra(p.first, v)
            is Array<*> -> when {
                // isArrayOf checks the array's element class, not its contents, so an Array<Any>
                // holding only strings still falls through to the throw below.
                v.isArrayOf<CharSequence>() -> intent.putExtra(p.first, v)
                v.isArrayOf<String>() -> intent.putExtra(p.first, v)
                v.isArrayOf<Parcelable>() -> intent.putExtra(p.first, v)
                else -> throw IllegalArgumentException(
                        "Intent extra ${p.first} has wrong type ${v::class.java.name}")
            }
            is IntArray -> intent.putExtra(p.first, v)
            is LongArray -> intent.putExtra(p.first, v)
            is FloatArray -> intent.putExtra(p.first, v)
            is DoubleArray -> intent.putExtra(p.first, v)
            is CharArray -> intent.putExtra(p.first, v)
            is ShortArray -> intent.putExtra(p.first, v)
            is BooleanArray -> intent.putExtra(p.first, v)
            else -> throw IllegalArgumentException(
                    "Intent extra ${p.first} has wrong type ${v::class.java.name}")
        }
    }
    // This overload takes no options bundle, and it throws before launching if any value is
    // rejected, so a bad pair never starts T.
    startActivity(intent)
    if (autoFinish) {
        findActivity()?.finish()
    }
}

/**
 * T is bounded by Any rather than Activity, so any class passed here becomes the intent's
 * component. The default requestCode of -1 is negative, which under Android's rules means no
 * result is delivered back to this activity.
 */
inline fun <reified T : Any> FragmentActivity.launchActivity(
        requestCode: Int = -1,
        options: Bundle? = null,
        init: Intent.() -> Unit = {}
) {
    val intent = newIntent<T>(this)
    intent.init()
    // Extras and flags come only from init, which runs before the launch.
    startActivityForResult(intent, requestCode, options)
}

/**
 * Unlike the other vararg overload, this one needs an Activity: startActivityForResult is only
 * available there.
 */
inline fun <reified T : Any> Context.launchActivity(
        requestCode: Int,
        vararg params: Pair<String, Any>
) {
    // When this Context is not an Activity, the call silently does nothing: no intent is built and
    // no error is raised.
    if (this is Activity) {
        val intent = newIntent<T>(this)
        for (p in params) {
            val v = p.second
            when (v) {
                is Int -> intent.putExtra(p.first, v)
                is Long -> intent.putExtra(p.first, v)
                is CharSequence -> intent.putExtra(p.first, v)
                is String -> intent.putExtra(p.first, v)
                is Float -> intent.putExtra(p.first, v)
                is Double -> intent.putExtra(p.first, v)
                is Char -> intent.putExtra(p.first, v)
                is Short -> intent.putExtra(p.first, v)
                is Boolean -> intent.putExtra(p.first, v)
                is Serializable -> intent.putExtra(p.first, v)
                is Bundle -> intent.putExtra(p.first, v)
                is Parcelable -> intent.putExtra(p.first, v)
                is Array<*> -> when {
                    v.isArrayOf<CharSequence>() -> intent.putExtra(p.first, v)
                    v.isArrayOf<String>() -> intent.putExtra(p.first, v)
                    v.isArrayOf<Parcelable>() -> intent.putExtra(p.first, v)
                    else -> throw IllegalArgumentException(
                            "Intent extra ${p.first} has wrong type ${v::class.java.name}")
                }
                is IntArray -> intent.putExtra(p.first, v)
                is LongArray -> intent.putExtra(p.first, v)
                is FloatArray -> intent.putExtra(p.first, v)
                is DoubleArray -> intent.putExtra(p.first, v)
                is CharArray -> intent.putExtra(p.first, v)
                is ShortArray -> intent.putExtra(p.first, v)
                is BooleanArray -> intent.putExtra(p.first, v)
                else -> throw IllegalArgumentException(
                        "Intent extra ${p.first} has wrong type ${v::class.java.name}")
            }
        }
        // The result comes back to this Activity's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode)
    }
}

/**
 * When findActivity() yields null, nothing is finished and the extras lambda never runs.
 */
fun Context.finishActivityWithResult(extras: Intent.() -> Unit = {}) {
    findActivity()?.finishActivityWithResult(extras)
}

/**
 * The spread operator passes the pairs on unchanged to the Activity overload below.
 */
fun Context.finishActivityWithResult(vararg params: Pair<String, Any>) {
    findActivity()?.finishActivityWithResult(*params)
}

fun Activity.finishActivityWithResult(extras: Intent.() -> Unit = {}) {
    // The result intent has no component; it only carries extras back to the caller.
    val intent = Intent()
    extras(intent)
    // The result code is always RESULT_OK; the caller cannot pick another code through this
    // helper.
    setResult(Activity.RESULT_OK, intent)
    // setResult must come before finish so that the result is attached when the activity closes.
    finish()
}

/**
 * The pairs go through the same dispatch as the launch helpers, and a rejected value throws before
 * setResult, so the activity then stays open.
 */
fun Activity.finishActivityWithResult(vararg params: Pair<String, Any>) {
    val intent = Intent()
    for (p in params) {
        val v = p.second
        when (v) {
            is Int -> intent.putExtra(p.first, v)
            is Long -> intent.putExtra(p.first, v)
            is CharSequence -> intent.putExtra(p.first, v)
            is String -> intent.putExtra(p.first, v)
            is Float -> intent.putExtra(p.first, v)
            is Double -> intent.putExtra(p.first, v)
            is Char -> intent.putExtra(p.first, v)
            is Short -> intent.putExtra(p.first, v)
            is Boolean -> intent.putExtra(p.first, v)
            is Serializable -> intent.putExtra(p.first, v)
            is Bundle -> intent.putExtra(p.first, v)
            is Parcelable -> intent.putExtra(p.first, v)
            is Array<*> -> when {
                v.isArrayOf<CharSequence>() -> intent.putExtra(p.first, v)
                v.isArrayOf<String>() -> intent.putExtra(p.first, v)
                v.isArrayOf<Parcelable>() -> intent.putExtra(p.first, v)
                else -> throw IllegalArgumentException(
                        "Intent extra ${p.first} has wrong type ${v::class.java.name}")
            }
            is IntArray -> intent.putExtra(p.first, v)
            is LongArray -> intent.putExtra(p.first, v)
            is FloatArray -> intent.putExtra(p.first, v)
            is DoubleArray -> intent.putExtra(p.first, v)
            is CharArray -> intent.putExtra(p.first, v)
            is ShortArray -> intent.putExtra(p.first, v)
            is BooleanArray -> intent.putExtra(p.first, v)
            else -> throw IllegalArgumentException(
                    "Intent extra ${p.first} has wrong type ${v::class.java.name}")
        }
    }
    setResult(Activity.RESULT_OK, intent)
    finish()
}

/**
 * Inline and reified, so T::class.java is known at each call site without passing a Class object.
 */
inline fun <reified T : Any> newIntent(context: Context): Intent {
    return Intent(context, T::class.java)
}

/**
 * The params lambda runs exactly once, and the array it returns is applied in order. A duplicate
 * key is overwritten, so the last pair wins.
 */
fun createIntent(context: Context, targetClass: Class<*>, params: () -> Array<Pair<String, Any>>): Intent {
    val intent = Intent(context, targetClass)
    // Example: { arrayOf("name" to "a", "count" to 3) } gives an intent for targetClass with a
    // text extra and an Int extra.
    params().forEach { p ->
        val v = p.second
        when (v) {
            is Int -> intent.putExtra(p.first, v)
            is Long -> intent.putExtra(p.first, v)
            is CharSequence -> intent.putExtra(p.first, v)
            is String -> intent.putExtra(p.first, v)
            is Float -> intent.putExtra(p.first, v)
            is Double -> intent.putExtra(p.first, v)
            is Char -> intent.putExtra(p.first, v)
            is Short -> intent.putExtra(p.first, v)
            is Boolean -> intent.putExtra(p.first, v)
            is Serializable -> intent.putExtra(p.first, v)
            is Bundle -> intent.putExtra(p.first, v)
            is Parcelable -> intent.putExtra(p.first, v)
            is Array<*> -> when {
                v.isArrayOf<CharSequence>() -> intent.putExtra(p.first, v)
                v.isArrayOf<String>() -> intent.putExtra(p.first, v)
                v.isArrayOf<Parcelable>() -> intent.putExtra(p.first, v)
                else -> throw IllegalArgumentException(
                        "Intent extra ${p.first} has wrong type ${v::class.java.name}")
            }
            is IntArray -> intent.putExtra(p.first, v)
            is LongArray -> intent.putExtra(p.first, v)
            is FloatArray -> intent.putExtra(p.first, v)
            is DoubleArray -> intent.putExtra(p.first, v)
            is CharArray -> intent.putExtra(p.first, v)
            is ShortArray -> intent.putExtra(p.first, v)
            is BooleanArray -> intent.putExtra(p.first, v)
            else -> throw IllegalArgumentException(
                    "Intent extra ${p.first} has wrong type ${v::class.java.name}")
        }
    }
    return intent
}

/**
 * Same dispatch as above, but the intent has no target component, only extras.
 */
fun createIntent(params: () -> Array<Pair<String, Any>>): Intent {
    val intent = Intent()
    params().forEach { p ->
        val v = p.second
        when (v) {
            is Int -> intent.putExtra(p.first, v)
            is Long -> intent.putExtra(p.first, v)
            is CharSequence -> intent.putExtra(p.first, v)
            is String -> intent.putExtra(p.first, v)
            is Float -> intent.putExtra(p.first, v)
            is Double -> intent.putExtra(p.first, v)
            is Char -> intent.putExtra(p.first, v)
            is Short -> intent.putExtra(p.first, v)
            is Boolean -> intent.putExtra(p.first, v)
            is Serializable -> intent.putExtra(p.first, v)
            is Bundle -> intent.putExtra(p.first, v)
            is Parcelable -> intent.putExtra(p.first, v)
            is Array<*> -> when {
                v.isArrayOf<CharSequence>() -> intent.putExtra(p.first, v)
                v.isArrayOf<String>() -> intent.putExtra(p.first, v)
                v.isArrayOf<Parcelable>() -> intent.putExtra(p.first, v)
                else -> throw IllegalArgumentException(
                        "Intent extra ${p.first} has wrong type ${v::class.java.name}")
            }
            is IntArray -> intent.putExtra(p.first, v)
            is LongArray -> intent.putExtra(p.first, v)
            is FloatArray -> intent.putExtra(p.first, v)
            is DoubleArray -> intent.putExtra(p.first, v)
            is CharArray -> intent.putExtra(p.first, v)
            is ShortArray -> intent.putExtra(p.first, v)
            is BooleanArray -> intent.putExtra(p.first, v)
            else -> throw IllegalArgumentException(
                    "Intent extra ${p.first} has wrong type ${v::class.java.name}")
        }
    }
    // Nothing has launched the intent at this point; the caller decides how to use it.
    return intent
}


// Puts one key/value pair into the intent, picking the extra type from the value's runtime type.
fun Intent.createParams(it: Pair<String, Any>) {
    val v = it.second
    // Adds to the receiver intent in place and returns nothing, so callers can use it in forEach
    // over pairs; an unsupported type throws and leaves any extras added by earlier calls in
    // place.
    when (v) {
        is Int -> putExtra(it.first, v)
        is Long -> putExtra(it.first, v)
        is CharSequence -> putExtra(it.first, v)
        is String -> putExtra(it.first, v)
        is Float -> putExtra(it.first, v)
        is Double -> putExtra(it.first, v)
        is Char -> putExtra(it.first, v)
        is Short -> putExtra(it.first, v)
        is Boolean -> putExtra(it.first, v)
        is Serializable -> putExtra(it.first, v)
        is Bundle -> putExtra(it.first, v)
        is Parcelable -> putExtra(it.first, v)
        is Array<*> -> when {
            v.isArrayOf<CharSequence>() -> putExtra(it.first, v)
            v.isArrayOf<String>() -> putExtra(it.first, v)
            v.isArrayOf<Parcelable>() -> putExtra(it.first, v)
            else -> throw IllegalArgumentException(
                    "Intent extra ${it.first} has wrong type ${v::class.java.name}")
        }
        is IntArray -> putExtra(it.first, v)
        is LongArray -> putExtra(it.first, v)
        is FloatArray -> putExtra(it.first, v)
        is DoubleArray -> putExtra(it.first, v)
        is CharArray -> putExtra(it.first, v)
        is ShortArray -> putExtra(it.first, v)
        is BooleanArray -> putExtra(it.first, v)
        else -> throw IllegalArgumentException(
                "Intent extra ${it.first} has wrong type ${v::class.java.name}")
    }
}
