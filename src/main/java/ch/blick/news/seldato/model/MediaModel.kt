/*
 * Describes one playable media item: a required file address and duration, optional image,
 * preview, title and id strings, and optional parsed HttpUrl addresses for captions and metadata.
 * Equality compares all eight fields, and hashCode combines them in the same order, so two models
 * built from the same data are interchangeable in sets and maps.
 */
package ch.blick.news.seldato.model

import okhttp3.HttpUrl

class MediaModel(
    val captionsUrl: HttpUrl?,
    val duration: Int,
    val fileUrl: String,
    val imageUrl: String?,
    val metadataUrl: HttpUrl?,
    val title: String?,
    val videoId: String?,
    val videoPreviewUrl: String?
) {
    /**
     * The HttpUrl fields compare through HttpUrl.equals and the String fields by content; a null
     * field equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaModel) return false
        if (this.captionsUrl != other.captionsUrl) return false
        if (this.duration != other.duration) return false
        if (this.fileUrl != other.fileUrl) return false
        if (this.imageUrl != other.imageUrl) return false
        if (this.metadataUrl != other.metadataUrl) return false
        if (this.title != other.title) return false
        if (this.videoId != other.videoId) return false
        if (this.videoPreviewUrl != other.videoPreviewUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so a model whose nullable fields are all null still gets
        // its hash from duration and fileUrl alone.
        var result = captionsUrl?.hashCode() ?: 0

        result = result * 31 + duration.hashCode()
        result = result * 31 + fileUrl.hashCode()
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        result = result * 31 + (metadataUrl?.hashCode() ?: 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (videoId?.hashCode() ?: 0)
        result = result * 31 + (videoPreviewUrl?.hashCode() ?: 0)

        return result
    }

    override fun toString() = buildString {
        append("MediaModel(")
        append("captionsUrl=")
        append(this@MediaModel.captionsUrl)
        append(", duration=")
        append(this@MediaModel.duration)
        append(", fileUrl=")
        append(this@MediaModel.fileUrl)
        append(", imageUrl=")
        append(this@MediaModel.imageUrl)
        append(", metadataUrl=")
        append(this@MediaModel.metadataUrl)
        append(", title=")
        append(this@MediaModel.title)
        append(", videoId=")
        append(this@MediaModel.videoId)
        append(", videoPreviewUrl=")
        append(this@MediaModel.videoPreviewUrl)
        append(")")
    }
}
