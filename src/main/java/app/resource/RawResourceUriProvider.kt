package app.resource

import android.content.Context
import android.net.Uri
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RawResourceUriProvider
    @Inject
    constructor(private val context: Context) {

        fun getRawResourceUri(resourceName: String): Uri {
            return Uri.parse("android.resource://${context.packageName}/raw/$resourceName")
        }
    }
