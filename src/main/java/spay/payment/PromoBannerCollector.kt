package spay.payment

import androidx.appcompat.widget.AppCompatImageView
import coil.dispose
import coil.request.ImageRequest
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class PromoBannerCollector(val binding: PromoBannerBinding, val coilHolder: PromoBannerHost) :
    FlowCollector<ListOfCardsResponseBody.PromoInfo.BannerData> {
    override suspend fun emit(value: ListOfCardsResponseBody.PromoInfo.BannerData) {
        binding.bannerText.text = value.text
        // The text is always replaced, but the image loads only when a URL is present. If it is
        // absent, the previous banner's image (or its pending load) is cleared.
        if (!value.iconUrl.isNullOrEmpty()) {
            val imageView: AppCompatImageView = binding.spayLnmcAcivImage
            val coilImpl = coilHolder.coilImpl
            val request = ImageRequest.Builder(coilImpl.context)
                .data(value.iconUrl)
                .target(imageView)
                .listener(ImageLoadListener())
                .build()
            // Enqueue returns at once; the image arrives later through the listener.
            coilImpl.imageLoader.enqueue(request)
        } else {
            binding.spayLnmcAcivImage.dispose()
            binding.spayLnmcAcivImage.setImageDrawable(null)
        }
    }
}
