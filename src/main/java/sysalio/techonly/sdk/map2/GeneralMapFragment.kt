/*
 * Hosts a Google MapView and draws markers, circles and searched routes on it, using a parcelable
 * MapConfig carried in the fragment arguments. newInstance stores the config, onCreate parses it,
 * onCreateView builds the MapViewStore, and onViewCreated asks for the map; initMap then applies
 * the settings, replays any queued camera move, starts observing route results and notifies the
 * listener. displayRoute sends RouteSettings to the view model, and each result comes back through
 * LiveData to be drawn new or updated in place by its identifier. The markers, circles and routes
 * maps hold what is on the map by id, and knownCenter keeps onCenterChanged from firing twice for
 * the same center.
 */
package sysalio.techonly.sdk.map2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory
import sysalio.techonly.sdk.drawable.R
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.helpers.getColor
import sysalio.techonly.sdk.helpers.getPixelSize
import sysalio.techonly.sdk.logging.Logger
import sysalio.techonly.sdk.map.moveCamera
import sysalio.techonly.sdk.map.moveToBounds
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.ui.IconGenerator
import com.garvevik.mtools.map.businesslayer.model.Address
import com.garvevik.mtools.map.businesslayer.model.Location
import com.garvevik.mtools.map.businesslayer.model.getStreetWithNumber
import com.garvevik.mtools.map.businesslayer.model.toLatLng
import com.garvevik.mtools.map.businesslayer.model.toLocation
import com.garvevik.mtools.map.businesslayer.route.model.Route
import com.garvevik.mtools.map.ui.generalmap.model.AddressMarkerConfigUiM
import com.garvevik.mtools.map.ui.generalmap.model.CenterMode
import com.garvevik.mtools.map.ui.generalmap.model.EtaMarkerConfigUiM
import com.garvevik.mtools.map.ui.generalmap.model.IconMarkerConfigUiM
import com.garvevik.mtools.map.ui.generalmap.model.MarkerConfigUiM
import com.garvevik.mtools.map.ui.generalmap.model.RouteDisplayConfig
import com.garvevik.mtools.map.ui.generalmap.model.RouteSettings
import com.garvevik.mtools.map.ui.generalmap.model.TextMarkerConfigUiM
import kotlinx.android.parcel.Parcelize
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * The base class is parameterised by the view model type and the listener type, which
 * viewModelClass and createListener supply.
 */
class GeneralMapFragment : BaseMapFragment<RouteViewModel, GeneralMapFragment.MapCallbacks>() {

    companion object {

        private val TAG = getClassTag(GeneralMapFragment::class)

        private const val ARG_MAP_CONFIG = "arg:route_map_config"

        /**
         * Throws IllegalArgumentException when the bundle is null or holds no config under
         * ARG_MAP_CONFIG, so the fragment must be built through newInstance or given equal
         * arguments.
         */
        internal fun parseMapConfig(bundle: Bundle?): MapConfig {
            return bundle?.getParcelable<MapConfig>(ARG_MAP_CONFIG)
                ?: throw IllegalArgumentException("Mini Throw if null. ")
        }

        /**
         * The config goes into the arguments bundle, so the system can recreate the fragment with
         * the same config.
         */
        fun newInstance(mapConfig: MapConfig): GeneralMapFragment {
            return GeneralMapFragment().apply {
                arguments = bundleOf(ARG_MAP_CONFIG to mapConfig)
            }
        }
    }

    /**
     * Configuration of a [GeneralMapFragment]
     * @see newInstance
     */
    @Parcelize
    data class MapConfig(
        val mapInstanceName: String = "",
        val mapSettings: MapSettings = MapSettings(),
        val routeDisplayConfig: RouteDisplayConfig = RouteDisplayConfig()
    ) : Parcelable

    /**
     * Each flag is copied one to one onto the GoogleMap or its UiSettings by applyMapSettings; the
     * defaults turn on everything except the zoom controls.
     */
    @Parcelize
    data class MapSettings(
        val displayUserLocation: Boolean = true,
        val isMyLocationButtonEnabled: Boolean = true,
        val isCompassEnabled: Boolean = true,
        val isRotateGesturesEnabled: Boolean = true,
        val isTiltGesturesEnabled: Boolean = true,
        val isZoomControlsEnabled: Boolean = false,
        val isZoomGesturesEnabled: Boolean = true,
        val isScrollGesturesEnabled: Boolean = true
    ) : Parcelable

    /**
     * Values are in pixels, as GoogleMap.setPadding takes them, and are passed on in left, top,
     * right, bottom order.
     */
    data class MapPadding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)

    /**
     * Every hook has an empty or null default, so a subclass overrides only the events it handles;
     * isAvailable reports false unless overridden.
     */
    abstract class MapCallbacks : Availability {
        override fun isAvailable(): Boolean = false

        /**
         * Provides the padding provider for the current map.
         */
        open fun getPaddingProvider(map: GeneralMapFragment): PaddingProvider? = null

        /**
         * Called last in initMap, after settings, padding, any queued move and route observation
         * are in place, so markers and circles can be added from here.
         */
        open fun onMapReady2(map: GeneralMapFragment) {}

        /**
         * When the center changes after the camera became idle. This method is not called
         * if the center changes through a silent [zoomToLocation].
         */
        open fun onCenterChanged(map: GeneralMapFragment, latitude: Double, longitude: Double) {}

        /**
         * Called when a marker is clicked, with the id [markerId] of the first marker config
         * that belongs to the clicked marker.
         */
        open fun onMarkerClick2(map: GeneralMapFragment, markerId: String) {}

        /**
         * Called after a route is drawn or updated.
         */
        open fun onRouteDisplayed(map: GeneralMapFragment, routeIdentifier: String, route: Route) {}
    }

    /**
     * Asks the activity, cast to ScreenComponentFactory, for a component keyed by this class and
     * mapInstanceName, and then asks that component for the MapCallbacks. A component that is not
     * a NavigationListenerProvider is reported as a RuntimeException naming its class. It reads
     * screenConfig, which is lateinit and set in onCreate; calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun createListener(): MapCallbacks {
        val navigationListenerProvider = try {
            (activity as ScreenComponentFactory)
                .newFragmentComponent(GeneralMapFragment::class, screenConfig.mapInstanceName)
                as NavigationListenerProvider
        } catch (ex: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    "${(activity as ScreenComponentFactory)
                            .newFragmentComponent(GeneralMapFragment::class, screenConfig.mapInstanceName)
                            .javaClass.canonicalName}) " +
                    "returned by the MiniFragmentOwner needs to be a subclass of " +
                    "${NavigationListenerProvider::class.java.canonicalName}.",
                ex
            )
        }
        // This cast is not wrapped, so a listener of another type surfaces as a plain
        // ClassCastException.
        return navigationListenerProvider
            .getNavigationListener(MapCallbacks::class, screenConfig.mapInstanceName) as MapCallbacks
    }

    override val viewModelClass: KClass<RouteViewModel> = RouteViewModel::class

    /**
     * Set in onCreateView; code that runs earlier must check isInitialized, as setMapPadding does.
     */
    private lateinit var viewStore: MapViewStore
    /**
     * Parsed from the arguments in onCreate before anything else reads it.
     */
    private lateinit var screenConfig: MapConfig

    /**
     * Keyed by MarkerConfigUiM.id; adding a config with an id already present removes the old
     * marker first. Route caps and way-point markers are kept in routes, not here.
     */
    private val markers: MutableMap<String, MarkerStore> = mutableMapOf()
    /**
     * Keyed by CircleConfig.id, with the same replace-on-same-id rule as markers.
     */
    private val circles: MutableMap<String, CircleStore> = mutableMapOf()

    /**
     * Keyed by RouteSettings.identifier; a later result with the same identifier moves the
     * existing polyline and caps instead of drawing new ones.
     */
    private val routes: MutableMap<String, RouteData> = mutableMapOf()
    private var mapInitialized = false
    /**
     * The last center that was reported or set silently, as text from formatLatLng; null until the
     * first report, so the first idle event is always reported.
     */
    private var knownCenter: String? = null
    /**
     * A location asked for before the map existed; initMap moves there silently and clears it.
     */
    private var pendingLocation: Location? = null

    private var mapPadding = MapPadding()
    /**
     * Stays -1 until onCreateView sets it, so resolvePadding returns -1 before that point.
     */
    private var defaultPaddingPx = -1

    fun getMapPadding(): MapPadding {
        return mapPadding
    }

    /**
     * The value is always kept for getMapPadding, but it reaches the map only when the view store
     * and its map already exist.
     */
    fun setMapPadding(value: MapPadding) {
        mapPadding = value
        if (::viewStore.isInitialized && viewStore.isMapInitialized()) {
            viewStore.map.setPadding(value.left, value.top, value.right, value.bottom)
        }
    }

    /**
     * Return the marker config by its id
     */
    fun getMarkerConfig(markerId: String) = markers[markerId]?.config

    /**
     * Chooses between updating and drawing by whether a route with this identifier is already
     * stored.
     */
    private fun displayRouteInternal(result: RouteViewModel.RouteSearchResult) {
        val displayedRoute = routes[result.routeSettings.identifier]
        if (displayedRoute != null) {
            updateRoute(result, displayedRoute)
        } else {
            drawRoute(result)
        }
    }

    /**
     * Use the method [displayRoute]
     */
    private fun findRouteInternal(routeSettings: RouteSettings) {
        Logger.i(TAG).log("findRouteInternal: $routeSettings")
        // The result is not returned here; it arrives later through viewModel.searchResult, which
        // observeRouteResults handles.
        viewModel.findRoute(routeSettings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Parsed before super.onCreate so screenConfig is already set for any code the base
        // onCreate runs.
        screenConfig = parseMapConfig(arguments)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.mmt_fragment_general_map, container, false)
        viewStore = MapViewStore(root)

        // The default camera padding is 15% of the screen width; for example 1080 px gives 162 px,
        // truncated by toInt.
        defaultPaddingPx = (resources.displayMetrics.widthPixels * 0.15).toInt()

        // After you setup the view store
        super.onCreateView(inflater, container, savedInstanceState)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initMap runs only once the map is ready; until then viewStore.map is unset and getMap
        // throws.
        viewStore.mapView.getMapAsync { initMap(it) }
    }

    override fun onDestroyView() {
        // Removes polylines and cap markers and empties routes before the view goes, so a new view
        // draws its routes from scratch.
        clearRoutes()
        super.onDestroyView()
    }

    override fun getMapView() = viewStore.mapView

    fun isMapReady(): Boolean {
        return mapInitialized
    }

    /**
     * Storing the map comes first because applyMapSettings, zoomToLocation and the listeners all
     * read viewStore.map.
     */
    private fun initMap(map: GoogleMap) {
        viewStore.map = map
        this.mapInitialized = true

        applyMapSettings(screenConfig.mapSettings)
        // A move asked for before the map was there is made now; its center was reported then.
        pendingLocation?.let { pendingLocation = null; zoomToLocation(it, silent = true) }

        // Bound to viewLifecycleOwner, so results arrive only while the view exists; LiveData
        // gives a new observer its latest value, so a recreated view draws the last route again.
        observeRouteResults()
        listener?.onMapReady2(this)
    }


    /**
     * Throws UninitializedPropertyAccessException until initMap has run; isMapReady tells whether
     * it has.
     */
    fun getMap(): GoogleMap {
        return viewStore.map
    }

    /**
     * Each time the camera settles, compares the new target text with knownCenter and calls
     * onCenterChanged only when it differs, so idle events without movement are dropped.
     */
    private fun createCameraIdleListener(): () -> Unit = {
        Logger.i(TAG).log("camera idle listener called")
        val newCenter = viewStore.map.cameraPosition.target
        val newCenterFormatted = formatLatLng(newCenter)
        if (newCenterFormatted != knownCenter) {
            Logger.i(TAG).log("camera idle listener called newCenter != knownCenter: " + newCenterFormatted + ", " + knownCenter)
            knownCenter = newCenterFormatted
            listener?.onCenterChanged(this, newCenter.latitude, newCenter.longitude)
        } else {
            Logger.i(TAG).log("camera idle listener ignore newCenter == knownCenter: " + newCenterFormatted + ", " + knownCenter)
        }
    }

    /**
     * Removing the idle listener keeps a silent move from reaching onCenterChanged;
     * resumeMapListeners puts a new one back.
     */
    private fun silenceMapListeners() {
        Logger.i(TAG).log("silentMapListeners")
        viewStore.map.setOnCameraIdleListener(null)
    }

    private fun resumeMapListeners() {
        Logger.i(TAG).log("resumeMapListeners")
        viewStore.map.setOnCameraIdleListener(createCameraIdleListener())
    }

    /**
     * Uses the full double values, so any change in either coordinate, however small, counts as a
     * new center; for example 52.1 4.3 and 52.1000001 4.3 differ.
     */
    private fun formatLatLng(latLng: LatLng): String {
        return "${latLng.latitude} ${latLng.longitude}"
    }

    @SuppressLint("MissingPermission")
    private fun applyMapSettings(mapSettings: MapSettings) {
        // Turning on the my-location layer needs a location permission at runtime; the annotation
        // only silences lint, and without the permission the Maps SDK throws a SecurityException.
        this.viewStore.map.isMyLocationEnabled = mapSettings.displayUserLocation
        val uiSettings = this.viewStore.map.uiSettings
        uiSettings.isMyLocationButtonEnabled = mapSettings.isMyLocationButtonEnabled
        uiSettings.isCompassEnabled = mapSettings.isCompassEnabled
        uiSettings.isRotateGesturesEnabled = mapSettings.isRotateGesturesEnabled
        uiSettings.isTiltGesturesEnabled = mapSettings.isTiltGesturesEnabled
        uiSettings.isZoomControlsEnabled = mapSettings.isZoomControlsEnabled
        uiSettings.isZoomGesturesEnabled = mapSettings.isZoomGesturesEnabled
        uiSettings.isScrollGesturesEnabled = mapSettings.isScrollGesturesEnabled

        // Searches markers for the store holding the clicked Marker and reports its id. Returning
        // true consumes the click in every case, so the map's default behaviour does not run;
        // route caps and way points are not in markers and are consumed without a callback.
        viewStore.map.setOnMarkerClickListener {
            val markers = this.markers
                .filterValues { markerStore -> markerStore.marker == it }
            val marker = markers.keys.firstOrNull()

            if (marker != null) {
                listener?.onMarkerClick2(this, marker)
            }
            return@setOnMarkerClickListener true
        }

        // The provider is asked once, here, when the map is ready; a null provider or null padding
        // leaves the current padding as it is.
        val newMapPadding = listener?.getPaddingProvider(this)?.getPadding()
        if (newMapPadding != null) {
            setMapPadding(newMapPadding)
        }

        // Attached last, after settings and padding, so camera changes made by setting up are not
        // reported.
        resumeMapListeners()
    }

    private fun observeRouteResults() {
        viewModel.searchResult.observe(viewLifecycleOwner, Observer {

            // The camera move is requested before the route is drawn; both use the same result, so
            // the order does not change what ends on screen.
            if (it.routeSettings.autoZoomToRoute) {
                fitBounds(it.route.wayPoints, true)
            }

            displayRouteInternal(it)
            listener?.onRouteDisplayed(this, it.routeSettings.identifier, it.route)
        })
    }

    /**
     * Returns the street with number, or the unknown-address string when the street is null or
     * empty.
     */
    private fun addressText(address: Address): String {
        val street = address.getStreetWithNumber()
        return if (street.isNullOrEmpty()) {
            getString(R.string.mmt_general_map_unknown_address)
        } else {
            address.getStreetWithNumber() ?: throw IllegalArgumentException("Mini Throw if null. ")
        }
    }

    /**
     * Loads the drawable, tints it when a tint is given, and paints it into a new ARGB bitmap. The
     * tint goes through getColor before setTint.
     */
    private fun renderIconBitmap(context: Context, @DrawableRes iconRes: Int, tint: Int?): Bitmap? {
        val marker = AppCompatResources.getDrawable(context, iconRes)
        if (marker != null) {

            if (tint != null) {
                marker.setTint(getColor(tint))
            }

            // The bitmap takes the drawable's intrinsic size. A drawable without one (a colour, such
            // as the active booking's transparent route caps) reports -1 and gets 1 px. A missing
            // drawable returns null.
            val bitmap = Bitmap.createBitmap(maxOf(marker.intrinsicWidth, 1), maxOf(marker.intrinsicHeight, 1), Bitmap.Config.ARGB_8888)
            val bitmapCanvas = Canvas(bitmap)
            // The drawable must have bounds before draw, or it paints nothing; they match the
            // bitmap exactly.
            marker.setBounds(0, 0, bitmapCanvas.width, bitmapCanvas.height)
            marker.draw(bitmapCanvas)

            return bitmap
        }

        return null
    }

    /**
     * Inflates the clickable address layout with no parent, puts the text in, and renders it to a
     * bitmap at its natural size.
     */
    private fun renderAddressBitmap(text: String): Bitmap {
        val iconView =
            LayoutInflater.from(requireContext()).inflate(R.layout.mmt_general_map_clickable_address_marker, null)
        val textView = iconView.findViewById<TextView>(R.id.mmt_general_map_address_marker_text)
        textView.text = text

        // UNSPECIFIED lets the view size itself to its content; measure and layout must run before
        // draw, or the view has zero size.
        iconView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        iconView.layout(0, 0, iconView.measuredWidth, iconView.measuredHeight)
        val bitmap = Bitmap.createBitmap(iconView.measuredWidth, iconView.measuredHeight, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap)
        iconView.background?.draw(bitmapCanvas)
        iconView.draw(bitmapCanvas)

        return bitmap
    }

    private fun addressDescriptor(address: Address): BitmapDescriptor {
        val addressText = addressText(address)

        val iconBitmap = renderAddressBitmap(addressText)

        return BitmapDescriptorFactory.fromBitmap(iconBitmap)
    }

    /**
     * IconGenerator from the Maps utility library renders the text inside its default bubble,
     * using the marker text appearance style; a new generator is made for each call.
     */
    private fun textDescriptor(text: String): BitmapDescriptor {
        val mapMarker = IconGenerator(requireContext())
        mapMarker.setTextAppearance(R.style.GeneralMap_MarkerInfo_TextAppearance)

        val bitmap = mapMarker.makeIcon(text)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * A clickable address with a street becomes the rendered address layout; any other address
     * becomes a text bubble holding the street or the unknown-address string. Icon configs need a
     * loadable drawable, and requireNotNull throws IllegalArgumentException otherwise. Any config
     * type not handled here throws.
     */
    private fun markerDescriptor(config: MarkerConfigUiM) = when (config) {
        is AddressMarkerConfigUiM -> {
            if (config.isClickable && !config.address.getStreetWithNumber().isNullOrEmpty()) {
                addressDescriptor(config.address)
            } else {
                textDescriptor(addressText(config.address))
            }
        }
        is IconMarkerConfigUiM -> {
            BitmapDescriptorFactory.fromBitmap(requireNotNull(renderIconBitmap(requireContext(), config.icon, config.iconTint)))
        }
        is TextMarkerConfigUiM -> {
            textDescriptor(config.text)
        }
        is EtaMarkerConfigUiM -> {
            textDescriptor(formatEtaMinutes(config.eta))
        }
        else -> throw IllegalArgumentException("Unknown marker config ${config.javaClass.simpleName}")
    }

    /**
     * Truncates toward zero: 125 seconds gives 2 minutes and 59 seconds gives 0.
     */
    private fun formatEtaMinutes(seconds: Long): String {
        val etaInMinutes = TimeUnit.SECONDS.toMinutes(seconds)
        return getString(R.string.mmt_general_map_eta_in_minutes, etaInMinutes)
    }

    private fun createMarkerOptions(
        icon: BitmapDescriptor,
        location: Location,
        isVisible: Boolean,
        centerMode: CenterMode
    ): MarkerOptions {
        val options = MarkerOptions()
            .position(location.toLatLng())
            .icon(icon)
            .visible(isVisible)

        // Centers the icon on the point; other modes keep the Maps default anchor, the bottom
        // center of the icon.
        if (centerMode == CenterMode.CENTER_ON_LOCATION) {
            options.anchor(0.5f, 0.5f)
        }
        return options
    }

    private fun markerOptionsFor(marker: MarkerConfigUiM): MarkerOptions {
        val icon = markerDescriptor(marker)
        return createMarkerOptions(icon, marker.location, marker.isVisible, marker.centerMode)
    }

    private fun addMarkerToMap(config: MarkerConfigUiM): Marker {
        val options = markerOptionsFor(config)
        // requireNotNull turns a null result from addMarker into an IllegalArgumentException.
        return requireNotNull(viewStore.map.addMarker(options))
    }

    /**
     * Makes one centered icon marker per way point in the requested settings, not in the found
     * route, all sharing the display config's way-point icon and tint. The markers are returned
     * for the route store and are not added to markers.
     */
    private fun createWayPointMarkers(settings: RouteSettings, config: RouteDisplayConfig)
        : List<MarkerStore> {
        return settings.wayPoints.map {
            val icon = config.wayPointsCapConfig.icon
            val iconTint = config.wayPointsCapConfig.iconTint
            val markerConfig = IconMarkerConfigUiM(
                location = it,
                centerMode = CenterMode.CENTER_ON_LOCATION,
                icon = icon,
                iconTint = iconTint
            )
            val newMarker = addMarkerToMap(markerConfig)
            MarkerStore(markerConfig, newMarker)
        }
    }

    /**
     * An empty route draws and stores nothing, so the next result with this identifier comes
     * through here again.
     */
    private fun drawRoute(result: RouteViewModel.RouteSearchResult) {
        val wayPoints = result.route.wayPoints.map { it.toLatLng() }
        if (result.route.wayPoints.isEmpty()) {
            return
        }

        // The settings' own display config wins; when it is null the config from the fragment
        // arguments is used.
        val config = result.routeSettings.routeDisplayConfig ?: screenConfig.routeDisplayConfig

        // zIndex 10 places the route above overlays with a lower z-index; round joints smooth the
        // corners between segments.
        val routePolyline = viewStore.map.addPolyline(
            PolylineOptions()
                .addAll(wayPoints)
                .visible(true)
                .zIndex(10f)
                .jointType(JointType.ROUND)
                .color(getColor(config.routeColor))
                .width(getPixelSize(config.routeWidth).toFloat())
        )

        val wayPointMarkers = createWayPointMarkers(result.routeSettings, config)

        // Both caps sit on the found route's first and last points, which may differ from the
        // requested way points.
        val startCapConfig = IconMarkerConfigUiM(
            location = wayPoints.first().toLocation(),
            centerMode = CenterMode.CENTER_ON_LOCATION,
            icon = config.startCapConfig.icon,
            iconTint = config.startCapConfig.iconTint
        )
        val startCap = addMarkerToMap(startCapConfig)

        val endCapConfig = IconMarkerConfigUiM(
            location = wayPoints.last().toLocation(),
            centerMode = CenterMode.CENTER_ON_LOCATION,
            icon = config.endCapConfig.icon,
            iconTint = config.endCapConfig.iconTint
        )
        val endCap = addMarkerToMap(endCapConfig)

        val routeDisplay = RouteDisplayStore(
            result.route,
            routePolyline, MarkerStore(startCapConfig, startCap), MarkerStore(endCapConfig, endCap), wayPointMarkers
        )

        // Stored only once every map object is created, so clearRoutes can remove all of them
        // through this entry.
        routes[result.routeSettings.identifier] = RouteData(result.routeSettings, routeDisplay)
    }

    /**
     * Moves the existing polyline and caps to the new points and rebuilds only the way-point
     * markers. The cap icons and the polyline's colour and width stay as first drawn, while the
     * way-point markers take the new config.
     */
    private fun updateRoute(
        result: RouteViewModel.RouteSearchResult,
        displayedRoute: RouteData
    ) {
        val wayPoints = result.route.wayPoints.map { it.toLatLng() }

        // An empty new route returns before anything changes, so the previous route stays on the
        // map.
        if (result.route.wayPoints.isEmpty()) {
            return
        }

        val displayStore = displayedRoute.routeDisplayStore
        displayStore.routePolyline.points = wayPoints
        displayStore.startCap.marker.position = wayPoints.first()
        displayStore.endCap.marker.position = wayPoints.last()

        // The old way-point markers are taken off the map before new ones are made, so they are
        // never shown twice.
        val wayPointMarkers = displayStore.wayPointsCaps
        wayPointMarkers.forEach {
            it.marker.remove()
            markers.remove(it.config.id)
        }

        val settings = result.routeSettings
        // Takes the display config from the new settings.
        val config = (
            settings.routeDisplayConfig
                ?: screenConfig.routeDisplayConfig
            )

        val newWayPointMarkers = createWayPointMarkers(settings, config)

        // When the settings differ the entry is rebuilt with the new settings, otherwise the old
        // entry is copied; in both cases it holds the new route and the new way-point markers.
        if (displayedRoute.routeSettings != result.routeSettings) {
            routes[result.routeSettings.identifier] = RouteData(
                result.routeSettings,
                displayStore.copy(route = result.route, wayPointsCaps = newWayPointMarkers)
            )
        } else {
            routes[result.routeSettings.identifier] = displayedRoute.copy(
                routeDisplayStore = displayStore.copy(route = result.route, wayPointsCaps = newWayPointMarkers)
            )
        }
    }

    /**
     * Public, so callers can also empty the map of routes; markers and circles are left as they
     * are.
     */
    fun clearRoutes() {
        Logger.i(TAG).log("clearRoutes")
        routes.values.forEach { route ->
            route.routeDisplayStore.routePolyline.remove()

            route.routeDisplayStore.startCap.marker.remove()
            route.routeDisplayStore.endCap.marker.remove()
            route.routeDisplayStore.wayPointsCaps.forEach { it.marker.remove() }
        }
        routes.clear()
    }

    /**
     * Keeps a marker next to the config it was made from, so clicks and lookups can be answered by
     * config id.
     */
    private data class MarkerStore(
        val config: MarkerConfigUiM,
        val marker: Marker
    )

    /**
     * A drawn route together with the settings it was requested with.
     */
    private data class RouteData(
        val routeSettings: RouteSettings,
        val routeDisplayStore: RouteDisplayStore
    )

    /**
     * Every map object drawn for one route, so updateRoute can move them and clearRoutes can
     * remove them.
     */
    private data class RouteDisplayStore(
        val route: Route,
        val routePolyline: Polyline,
        val startCap: MarkerStore,
        val endCap: MarkerStore,
        val wayPointsCaps: List<MarkerStore>
    )

    /**
     * Requests a route for the route settings. The route is drawn once it is found and
     * centered on the screen if the route settings ask for it.
     */
    fun displayRoute(routeSettings: RouteSettings) {
        /**
         * Only starts the search; drawing happens when the view model publishes the result.
         */
        Logger.i(TAG).log("displayRoute:$routeSettings")
        findRouteInternal(routeSettings)
    }

    /**
     * Set a marker on the map, the map needs to be ready ([isMapReady]) before using this method
     */
    fun addMarker(config: MarkerConfigUiM): String {
        // A marker already stored with this id is removed from the map before the new one replaces
        // its entry.
        markers[config.id]?.marker?.remove()
        val marker = addMarkerToMap(config)

        markers[config.id] = MarkerStore(config, marker)

        return config.id
    }

    /**
     * Stroke width is in pixels and radius in meters, as the Maps Circle takes them; colours left
     * null keep the Maps defaults.
     */
    fun addCircle2(circleConfig: CircleConfig) {
        val options = CircleOptions()
            .strokeWidth(circleConfig.strokeWidthPixels)
            .center(circleConfig.center.toLatLng()).radius(circleConfig.radius)

        if (circleConfig.fillColor != null) {
            options.fillColor(circleConfig.fillColor)
        }

        if (circleConfig.strokeColor != null) {
            options.strokeColor(circleConfig.strokeColor)
        }

        // A circle with the same id is replaced, with the old one removed from the map first.
        circles[circleConfig.id]?.circle?.remove()
        circles[circleConfig.id] = CircleStore(circleConfig, this.getMap().addCircle(options))
    }

    fun clearCircles() {
        // Each circle is removed from the map before the map of stores is emptied, so none stays
        // drawn without an entry.
        circles.forEach { (_, store) ->
            store.circle.remove()
        }

        circles.clear()
    }

    fun clearMarkers() {
        // Only markers added through addMarker are removed; route caps and way points stay.
        markers.forEach { (_, marker) ->
            marker.marker.remove()
        }

        markers.clear()
    }

    /**
     * Updates the position of a marker to a new position, the map needs to be ready
     * ([isMapReady]) before using this method.
     */
    fun updateMarkerPositionOf(id: String, location: Location) {
        // An unknown id is ignored; only the position changes, not the icon or stored config.
        markers[id]?.marker?.position = location.toLatLng()
    }

    /**
     * -1 is the sentinel for the default padding; for example -1 gives 162 on a 1080 px wide
     * screen, and 40 stays 40.
     */
    fun resolvePadding(padding: Int) = when (padding) {
        -1 -> defaultPaddingPx
        else -> padding
    }

    /**
     * The padding is resolved here and again in fitBounds, which leaves any value other than -1 as
     * it is; an empty list moves nothing.
     */
    fun zoomToWayPoints(wayPoints: List<Location>, animated: Boolean = false, padding: Int = -1) {
        val latWayPoints = wayPoints
        fitBounds(latWayPoints, animated, resolvePadding(padding))
    }

    /**
     * Moves the camera to [location]. When [silent] is set, the camera idle listener is paused
     * during the move, so [MapCallbacks.onCenterChanged] is not called for it.
     */
    fun zoomToLocation(location: Location, animated: Boolean = false, silent: Boolean = false) {
        // Three paths: no map yet queues the move, a laid-out view moves at once, and otherwise
        // the move waits for the next layout.
        Logger.i(TAG).log("zoomToLocation, animated: $animated, silent: $silent")

        // Without a map (not ready yet, or none on this device) the move waits for initMap, and
        // the location counts as the new center at once.
        if (!viewStore.isMapInitialized()) {
            // Only the latest location is kept; a second call before the map is ready replaces the
            // first.
            pendingLocation = location
            val newCenter = formatLatLng(location.toLatLng())
            // A non-silent call reports the new center now; the move replayed in initMap is
            // silent, so it is not reported a second time.
            if (!silent && newCenter != knownCenter) {
                knownCenter = newCenter
                listener?.onCenterChanged(this, location.latitude, location.longitude)
            }
            return
        }

        // The move is made only once the MapView has a laid-out size with no layout pending;
        // otherwise it waits for the next layout pass.
        if (ViewCompat.isLaidOut(viewStore.mapView) &&
            !viewStore.mapView.isLayoutRequested
        ) {
            if (silent) {
                Logger.i(TAG).log("zoomToLocation silent update silent liteners")
                // The idle listener is removed before the move, so the camera settling on the new
                // target does not call onCenterChanged.
                silenceMapListeners()
            }
            val latLng = location.toLatLng()
            viewStore.map.moveCamera(latLng, animated) {
                Logger.i(TAG).log("zoomToLocation map move done")
                if (silent) {
                    viewStore.map.stopAnimation()
                    // Recording the settled target before the listener returns means the next idle
                    // event at this spot matches knownCenter and is ignored.
                    knownCenter = formatLatLng(viewStore.map.cameraPosition.target)
                    Logger.i(TAG).log("zoomToLocation map move done silent update unsilent listeners")
                    resumeMapListeners()
                }
            }
        } else {
            // A one-shot layout listener; it removes itself on the first layout change and then
            // makes the same move as the laid-out path.
            viewStore.mapView.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        viewStore.mapView.removeOnLayoutChangeListener(this)
                        if (silent) {
                            Logger.i(TAG).log("zoomToLocation silent update silent liteners")
                            silenceMapListeners()
                        }
                        val latLng = location.toLatLng()
                        viewStore.map.moveCamera(latLng, animated) {
                            Logger.i(TAG).log("zoomToLocation map move done")
                            if (silent) {
                                viewStore.map.stopAnimation()
                                knownCenter = formatLatLng(viewStore.map.cameraPosition.target)
                                Logger.i(TAG).log("zoomToLocation map move done silent update unsilent listeners")
                                resumeMapListeners()
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Builds bounds around all the locations and moves the camera to fit them with the resolved
     * padding. Fitting bounds depends on the view's size, so an unlaid view waits for its next
     * layout; an empty list does nothing.
     */
    private fun fitBounds(
        locations: List<Location>,
        animated: Boolean = false,
        padding: Int = -1
    ) {
        if (locations.isEmpty()) {
            return
        }

        val boundBuilder = LatLngBounds.Builder()
        val latLngWayPoints = locations.map { it.toLatLng() }.onEach { boundBuilder.include(it) }

        if (ViewCompat.isLaidOut(viewStore.mapView) &&
            !viewStore.mapView.isLayoutRequested
        ) {

            viewStore.map.moveToBounds(
                boundBuilder.build(),
                animate = animated,
                paddingInPixels = resolvePadding(padding)
            )
        } else {
            viewStore.mapView.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing itself first keeps a later layout from fitting the bounds
                        // again.
                        viewStore.mapView.removeOnLayoutChangeListener(this)
                        viewStore.map.moveToBounds(
                            boundBuilder.build(),
                            animate = animated,
                            paddingInPixels = resolvePadding(padding)
                        )
                    }
                }
            )
        }
    }

    /**
     * A provider interface that can be given with [MapCallbacks.getPaddingProvider]. The padding
     * it returns is applied to the map once the map is ready.
     */
    interface PaddingProvider {
        /**
         * Called when the map is ready
         */
        fun getPadding(): MapPadding
    }

    /**
     * Holds the root view and the map, which stays unset until initMap assigns it.
     */
    class MapViewStore(
        private val rootView: View
    ) {
        lateinit var map: GoogleMap

        /**
         * Lets callers check for the map without touching the lateinit property, which would
         * throw.
         */
        fun isMapInitialized() = this::map.isInitialized

        /**
         * Return the fragment's map view from the fragment layout.
         */
        val mapView: MapView by lazy {
            // Looked up on first access and then kept, so the view store must be built on the
            // fragment's inflated root.
            rootView.findViewById<MapView>(R.id.mmt_general_map_fragment_map_view)
        }
    }

    /**
     * Each config made without an id gets a new random one, so only a config that reuses an id,
     * such as a copy, replaces an earlier circle.
     */
    @Parcelize data class CircleConfig(
        val id: String = UUID.randomUUID().toString(),
        val radius: Double,
        val center: Location,
        val strokeWidthPixels: Float = 1f,
        @ColorInt val strokeColor: Int? = null,
        @ColorInt val fillColor: Int? = null
    ) : Parcelable

    /**
     * Keeps a circle next to its config so addCircle2 and clearCircles can remove it by id.
     */
    private data class CircleStore(
        val config: CircleConfig,
        val circle: Circle
    )
}
