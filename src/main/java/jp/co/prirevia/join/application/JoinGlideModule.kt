package jp.co.prirevia.join.application

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import ew.x_2
import java.io.InputStream
import java.util.concurrent.TimeUnit

class JoinGlideModule : k8.a_2() {

  override fun b(context: Context, glide: Glide, registry: Registry) {
    x_2.a_2().apply {
      // 45 second timeouts for image loading
      x = fw.d_2.b(45L, TimeUnit.SECONDS)
      y = fw.d_2.b(45L, TimeUnit.SECONDS)
      z = fw.d_2.b(45L, TimeUnit.SECONDS)
    }.also {
      // Load URL images through the configured HTTP client
      registry.a(a8.f_2::class.java,
        InputStream::class.java,
        OkHttpUrlLoader.Factory(x_2(it)))
    }
  }

  /**
   * Nothing is set on the builder. Only the registry changes made in b affect loading.
   */
  override fun a(context: Context, builder: com.bumptech.glide.d_2) {
  }

}
