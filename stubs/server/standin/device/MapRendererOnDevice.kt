// Stand-in for the device's map renderer (the maps module that the Maps SDK loads from the Play services app,
// which draws the map natively; not rebuilt): under Robolectric no such module can be loaded, so the SDK stayed
// uninitialised, the case map's first camera update (CameraUpdateFactory) threw, and Crashlytics' handler of the
// uncaught exception ended the process. This Robolectric shadow of the SDK's module loader (the internal `zzcc`
// of play-services-maps 19.2.0), named in robolectric.properties, hands the SDK a plain renderer instead: a map
// view with no tiles, whose camera is a target and a zoom (or bounds fitted at layout, with their padding), and
// each marker a pin (a solid red square, its title for a label) where the camera places its position (degrees placed
// linearly, 256 dp for 360 degrees at zoom 0). A camera update takes effect at once, as an animation's end.
package standin.device

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.internal.maps.zzk
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IMapFragmentDelegate
import com.google.android.gms.maps.internal.IMapViewDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzat
import com.google.android.gms.maps.internal.zzd
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Proxy
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(className = "com.google.android.gms.maps.internal.zzcc", isInAndroidSdk = false)
class MapRendererOnDevice {
    companion object {
        /** The module's creator: the renderer's version (2, the latest), its factories, and a map view's or a map fragment's renderer. */
        @JvmStatic
        @Implementation
        fun zza(context: Context, preferred: MapsInitializer.Renderer?): zzf = part(zzf::class.java) { name, args ->
            when (name) {
                "zzd" -> 2
                "zze" -> cameraUpdates
                "zzj" -> part(zzk::class.java) { _, _ -> ObjectWrapper.wrap(Color.RED) }
                "zzf" -> renderer(IMapFragmentDelegate::class.java, StandInMap(ObjectWrapper.unwrap(args[0] as IObjectWrapper) as Context))
                "zzg" -> renderer(IMapViewDelegate::class.java, StandInMap(ObjectWrapper.unwrap(args[0] as IObjectWrapper) as Context))
                else -> null
            }
        }

        /** The renderer of a map view or a map fragment: its view, and its map once asked for. */
        private fun <T> renderer(type: Class<T>, map: StandInMap) = part(type) { name, args ->
            when (name) {
                "getView", "onCreateView" -> ObjectWrapper.wrap(map)
                "getMap" -> map.delegate
                "getMapAsync" -> (args[0] as zzat).zzb(map.delegate)
                else -> null
            }
        }

        /** A camera update is what it does to the map's camera. */
        private val cameraUpdates = part(ICameraUpdateFactoryDelegate::class.java) { name, args ->
            when (name) {
                "newCameraPosition" -> ObjectWrapper.wrap { map: StandInMap -> map.moveTo(args[0] as CameraPosition) }
                "newLatLngBounds" -> ObjectWrapper.wrap { map: StandInMap -> map.fit(args[0] as LatLngBounds, args[1] as Int) }
                else -> null
            }
        }
    }
}

/** The map: no tiles, a pin for each marker where the camera places its position. */
private class StandInMap(context: Context) : FrameLayout(context) {
    private var camera = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
    private var fit: Pair<LatLngBounds, Int>? = null
    private val zoomZeroPerDegree = 256 * resources.displayMetrics.density / 360.0

    val delegate: IGoogleMapDelegate = part(IGoogleMapDelegate::class.java) { name, args ->
        when (name) {
            "getCameraPosition" -> camera
            "getUiSettings" -> part(IUiSettingsDelegate::class.java) { _, _ -> null }
            "moveCamera", "animateCamera" -> move(args[0])
            "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> move(args[0]).also { (args.last() as zzd?)?.zzc() }
            "addMarker" -> pin(args[0] as MarkerOptions)
            "clear" -> removeAllViews()
            else -> null
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun move(update: Any?) = (ObjectWrapper.unwrap(update as IObjectWrapper) as (StandInMap) -> Unit)(this)

    fun moveTo(position: CameraPosition) {
        camera = position
        fit = null
        requestLayout()
    }

    fun fit(bounds: LatLngBounds, padding: Int) {
        fit = bounds to padding
        requestLayout()
    }

    private fun pin(options: MarkerOptions): zzaj {
        val pin = View(context).apply {
            setBackgroundColor(Color.RED)
            tag = options.position
            contentDescription = options.title
            isVisible = options.isVisible
        }
        val size = (16 * resources.displayMetrics.density).toInt()
        addView(pin, LayoutParams(size, size))
        var markerTag: Any? = ObjectWrapper.wrap(Unit)
        return part(zzaj::class.java) { name, args ->
            when (name) {
                "zzj" -> pin.tag
                "zzw" -> { pin.tag = args[0]; requestLayout() }
                "zzm" -> pin.contentDescription?.toString()
                "zzA" -> { pin.contentDescription = args[0] as String? }
                "zzI" -> pin.isVisible
                "zzB" -> { pin.isVisible = args[0] as Boolean }
                "zzi" -> markerTag
                "zzz" -> { markerTag = args[0] }
                "zzo" -> removeView(pin)
                "zzg" -> System.identityHashCode(pin)
                "zzE" -> (args[0] as zzaj).zzg() == System.identityHashCode(pin)
                else -> null
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        fit?.takeIf { (_, padding) -> width > 2 * padding && height > 2 * padding }?.let { (bounds, padding) ->
            val latitudes = bounds.northeast.latitude - bounds.southwest.latitude
            val longitudes = (bounds.northeast.longitude - bounds.southwest.longitude + 360) % 360
            val perDegree = min((width - 2 * padding) / longitudes, (height - 2 * padding) / latitudes)
            camera = CameraPosition(bounds.center, log2(perDegree / zoomZeroPerDegree).coerceIn(0.0, 21.0).toFloat(), 0f, 0f)
            fit = null
        }
        val perDegree = zoomZeroPerDegree * 2.0.pow(camera.zoom.toDouble())
        for (i in 0 until childCount) {
            val pin = getChildAt(i)
            val at = pin.tag as LatLng
            // the pin's point (its bottom's middle) on its position
            val x = (width / 2 + (at.longitude - camera.target.longitude) * perDegree).toInt()
            val y = (height / 2 - (at.latitude - camera.target.latitude) * perDegree).toInt()
            pin.layout(x - pin.measuredWidth / 2, y - pin.measuredHeight, x + pin.measuredWidth / 2, y)
        }
    }
}

/** One of the renderer's parts, answering the SDK's calls by name ([answer]); a call it has no answer for does nothing. */
@Suppress("UNCHECKED_CAST")
private fun <T> part(type: Class<T>, answer: (name: String, args: Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
        val given = args ?: emptyArray()
        when (method.name) {
            "equals" -> self === given[0]
            "hashCode" -> System.identityHashCode(self)
            "toString" -> type.simpleName
            else -> answer(method.name, given) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Float.TYPE -> 0f
                else -> null
            }
        }
    } as T
