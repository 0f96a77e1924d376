// Stand-in for the anko library (not served here): only the members this app calls.
package org.jetbrains.anko

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

// Write-only properties: the app only sets them.
@PublishedApi
internal fun noGetter(name: String): Nothing = throw AnkoException("'$name' property does not have a getter")

var View.backgroundColor: Int
    get() = noGetter("backgroundColor")
    set(value) = setBackgroundColor(value)

var View.backgroundResource: Int
    get() = noGetter("backgroundResource")
    set(value) = setBackgroundResource(value)

var View.padding: Int
    get() = noGetter("padding")
    set(value) = setPadding(value, value, value, value)

/**
 * Reading rightPadding throws AnkoException in this stub, whereas Anko's getter returns
 * paddingRight; only the setter behaves as in Anko.
 */
var View.rightPadding: Int
    get() = noGetter("rightPadding")
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

/**
 * Reading bottomPadding likewise throws here, while Anko returns paddingBottom.
 */
var View.bottomPadding: Int
    get() = noGetter("bottomPadding")
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

var TextView.textColor: Int
    get() = noGetter("textColor")
    set(value) = setTextColor(value)

var TextView.singleLine: Boolean
    get() = noGetter("singleLine")
    set(value) = setSingleLine(value)

var ImageView.imageResource: Int
    get() = noGetter("imageResource")
    set(value) = setImageResource(value)

var ImageView.imageBitmap: Bitmap?
    get() = noGetter("imageBitmap")
    set(value) = setImageBitmap(value)

/** Sets the left and right margins. */
var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = noGetter("horizontalMargin")
    set(value) {
        leftMargin = value
        rightMargin = value
    }

/** Sets the top and bottom margins. */
var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = noGetter("verticalMargin")
    set(value) {
        topMargin = value
        bottomMargin = value
    }

var View.horizontalPadding: Int
    get() = noGetter("horizontalPadding")
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

var View.backgroundDrawable: android.graphics.drawable.Drawable?
    get() = background
    set(value) { background = value }
