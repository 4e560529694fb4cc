package jp.co.prirevia.join.application

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import okhttp3.OkHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit

class JoinGlideModule : com.bumptech.glide.module.AppGlideModule() {

  override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    OkHttpClient.Builder().apply {
      // 45 second timeouts for image loading
      connectTimeout(45L, TimeUnit.SECONDS)
      readTimeout(45L, TimeUnit.SECONDS)
      writeTimeout(45L, TimeUnit.SECONDS)
    }.also {
      // Load URL images through the configured HTTP client
      registry.replace(GlideUrl::class.java,
        InputStream::class.java,
        OkHttpUrlLoader.Factory(it.build()))
    }
  }

  /**
   * Nothing is set on the builder. Only the registry changes made in registerComponents affect loading.
   */
  override fun applyOptions(context: Context, builder: com.bumptech.glide.GlideBuilder) {
  }

}
