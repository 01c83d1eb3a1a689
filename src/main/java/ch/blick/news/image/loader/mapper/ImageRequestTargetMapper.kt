/*
 * Wraps an ImageRequest.Target as a Coil Target and converts each Coil Image with toRequestImage
 * before forwarding start, success and error. Null placeholder and error images pass through as
 * null. A success image that cannot be converted is delivered as onError(null) instead of
 * onSuccess.
 */
package ch.blick.news.image.loader.mapper

import ch.blick.news.image.extensions.toRequestImage
import ch.blick.news.image.loader.ImageRequest
import coil3.Image
import coil3.target.Target

class ImageRequestTargetMapper {
	fun toCoilTarget(target: ImageRequest.Target) = object : Target {
		override fun onError(error: Image?) = target.notifyError(error)
		override fun onStart(placeholder: Image?) = target.notifyPlaceholder(placeholder)
		override fun onSuccess(result: Image) = target.notifySuccess(result)
	}

	private fun ImageRequest.Target.notifyError(error: Image?) {
		onError(error?.toRequestImage())
	}

	private fun ImageRequest.Target.notifyPlaceholder(placeholder: Image?) {
		onStart(placeholder?.toRequestImage())
	}

	private fun ImageRequest.Target.notifySuccess(result: Image) {
		val resultImage = result.toRequestImage()
		if (resultImage != null) onSuccess(resultImage)
		else onError(null)
	}
}
