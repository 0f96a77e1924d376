/*
 * Defines two string tags that name file kinds: image and PDF.
 */
package constants

object FileType {
    const val IMAGE = "image"
    const val PDF = "pdf"
}
