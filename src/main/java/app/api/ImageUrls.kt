package app.api

/** This image id or URL as an image request, as ImageUtils.buildImageRequest builds it. */
fun String.asImageUrl() = ImageUtils.buildImageRequest(this)
