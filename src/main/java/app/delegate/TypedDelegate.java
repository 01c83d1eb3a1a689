/*
 * One class serves many unrelated callback and helper roles: the int kind picks a role, and
 * delegate holds that role's target. Most methods cast delegate to the type their role expects.
 * The roles cover player surface callbacks, window inset dispatch for app bar, collapsing toolbar
 * and AppCompat decor views, jsoup text gathering into a StringBuilder, and a single-event
 * subtitle over a fixed cue list. Others are a byte reader over an InputStream or ByteBuffer, an
 * order-sorted entry list, the transport component graph, JSON encoding, menu hover timing, and
 * task and ad callbacks. No state is shared beyond those two fields, so the constructor used
 * decides which methods are valid.
 */
package app.delegate;

import app.callback.TypedRunnable;

import app.compat.InsetsBuilderImpl;
import app.compat.RootInsetsCompat;
import app.compat.SurfaceCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.b_2;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.text.Subtitle;

import app.event.EventBus;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzx;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.zzu;
import com.google.android.gms.ads.nonagon.signalgeneration.zzak;
import com.google.android.gms.ads.nonagon.signalgeneration.zzay;
import com.google.android.gms.ads.nonagon.signalgeneration.zzq;
import com.google.android.gms.internal.ads.zzapl;
import com.google.android.gms.internal.ads.zzapq;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzdch;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzdfe;
import com.google.android.gms.internal.ads.zzdff;
import com.google.android.gms.internal.ads.zzftm;
import com.google.android.gms.internal.ads.zzftn;
import com.google.android.gms.internal.ads.zzgcf;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.longtailvideo.jwplayer.player.h;
import com.longtailvideo.jwplayer.player.surface.c_2;
import com.onesignal.core.R;

import app.transport.ExecutorFactory;
import app.transport.TransportGraph;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import javax.inject.Provider;

import app.menu.compat.MenuEntry;

import app.widget.InsetsFitter;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

import app.encoder.JsonValueWriter;
import app.listener.DelegateCallback;

public final class TypedDelegate
		implements c_2,
		           Subtitle,
		           zzftn,
		           OnSuccessListener,
		           Continuation,
		           OnTokenCanceledListener,
		           zzapl,
		           OnApplyWindowInsetsListener,
		           zzgcf,
		           RequestManagerTreeNode,
		           DataEncoder,
		           DelegateCallback,
		           ViewPropertyAnimatorUpdateListener,
		           NodeVisitor,
		           MenuItemHoverListener {
	// Selects which role this instance plays; the meaning of delegate depends on it.
	public final int kind;
	/**
	 * Target object for the current role; calling a method on an instance built for a different
	 * role fails with ClassCastException when the cast runs.
	 */
	public Object     delegate;

	/**
	 * Generic constructor for roles whose target is built elsewhere; the caller must pair kind
	 * with a delegate of the type its methods cast to.
	 */
	public TypedDelegate(final Object o, final int kind) {
		this.kind = kind;
		delegate = o;
	}

	@Override
	public final void a() {
		// The holder supplies a readiness latch in f, the player in e and a surface source in g.
		final com.longtailvideo.jwplayer.player.d.a_2 playerSurfaceHolder = (com.longtailvideo.jwplayer.player.d.a_2)delegate;
		try {
			final CountDownLatch surfaceReadyLatch = playerSurfaceHolder.f;
			if (surfaceReadyLatch != null) {
				// Blocks the calling thread until the latch reaches zero; if f is null, no surface
				// is handed over at all.
				surfaceReadyLatch.await();
				final h player = playerSurfaceHolder.e;
				if (player != null) {
					player.e(((com.longtailvideo.jwplayer.player.d.a.a_2)playerSurfaceHolder.g).a());
					// On API 30 and newer the same surface is also passed to
					// SurfaceCompat.updateSurface after the player gets it.
					if (Build.VERSION.SDK_INT >= 30) {
						SurfaceCompat.updateSurface(((com.longtailvideo.jwplayer.player.d.a.a_2)playerSurfaceHolder.g).a());
					}
				}
			}
		}
		catch (InterruptedException ex) {
			// An interrupt ends the wait early and skips the hand-off, leaving only a printed
			// trace.
			ex.printStackTrace();
		}
	}

	@Override
	public final void b(zzapq zzapq) {
		((zzbzt) delegate).b(zzapq);
	}

	/**
	 * Ties kind 20 to the "com.google.android.gms.appid" preferences and clears them once when the
	 * app's data looks restored from backup.
	 */
	public TypedDelegate(final Context context) {
		kind = 20;
		// Mode 0 is Context.MODE_PRIVATE.
		final SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
		delegate = sharedPreferences;
		// Files in the no-backup directory are never restored from a backup, so a missing marker
		// here while the preferences hold data means the preferences were restored, not written on
		// this install.
		final File noBackupFilesDir = context.getNoBackupFilesDir();
		final File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
		if (!file.exists()) {
			try {
				// createNewFile returns true only for the call that actually made the file, so the
				// clearing below runs at most once until the marker is deleted.
				if (file.createNewFile()) {
					synchronized (this) {
						// Nothing to clear if the preferences are empty; the marker still stays,
						// so later runs skip this check.
						if (sharedPreferences.getAll()
						                     .isEmpty()) {
							return;
						}
					}
					Log.i("FirebaseMessaging",
					      "App restored, clearing state");
					synchronized (this) {
						// commit writes synchronously, so the cleared state is on disk before the
						// constructor returns.
						sharedPreferences.edit()
						                 .clear()
						                 .commit();
					}
				}
			}
			catch (final IOException ex) {
				// Level 3 is Log.DEBUG; the failure is only logged, and the preferences are left
				// untouched.
				if (Log.isLoggable("FirebaseMessaging", 3)) {
					Log.d("FirebaseMessaging",
					      "Error creating file in no backup dir: " + ex.getMessage());
				}
			}
		}
	}

	@Override
	public final void b() {
		// Detaches the surface by passing null to the same player method that a() uses to attach
		// it.
		final h player = ((com.longtailvideo.jwplayer.player.d.a_2) delegate).e;
		if (player != null) {
			player.e(null);
		}
	}

	@Override
	public final void a(final Node o, final int n) {
		// Text is collected into the shared StringBuilder held as delegate, and h() writes into
		// the same builder.
		final StringBuilder sb = (StringBuilder)delegate;
		if (o instanceof Element) {
			final Element element = (Element)o;
			final Node v = o.v();
			// Elements without bit 0x4 in d.d never add a separator here.
			if ((element.d.d & 0x4) == 0x0) {
				return;
			}
			// A space is added only when v() returns a TextNode, or an Element that lacks bit 0x4;
			// any other following node, such as a comment, adds nothing.
			if (!(v instanceof TextNode) && (!(v instanceof Element) || (((Element) v).d.d & 0x4) != 0x0)) {
				return;
			}
			// Skips the space whenever TextNode.L reports true for the current builder contents.
			if (!TextNode.L(sb)) {
				sb.append(' ');
			}
		}
	}

	/**
	 * Delegate starts null for every kind; kind 23 skips the explicit assignment but still holds
	 * the default null, and roles such as insertCueSorted fill it lazily.
	 */
	public TypedDelegate(final int kind) {
		this.kind = kind;
		switch (this.kind) {
			default: {
				delegate = null;
			}
			case 23:
				break;
		}
	}

	/**
	 * Kind 6 routes readUnsignedByte and skipBytes to the buffer branch.
	 */
	public TypedDelegate(final ByteBuffer o) {
		kind = 6;
		delegate = o;
		// Sets big-endian order on the caller's buffer object itself, so the caller sees the
		// changed order too.
		o.order(ByteOrder.BIG_ENDIAN);
	}

	/**
	 * Runs when a menu item is hovered: cancels pending work and schedules the next popup step 200
	 * ms later.
	 */
	@Override
	public final void c(final MenuBuilder menuBuilder, final MenuItemImpl menuItem) {
		final b_2 menuPopup = (b_2) delegate;
		final Handler handler = menuPopup.f;
		// A null token removes every pending callback on the popup's handler, including ones
		// posted for other menus.
		handler.removeCallbacksAndMessages(null);
		final ArrayList entries = menuPopup.h;
		int i = 0;
		// Linear search for the entry whose menu is menuBuilder; i becomes -1 when no entry
		// matches.
		for (final int size = entries.size(); ; ++i) {
			if (i >= size) {
				i = -1;
				break;
			}
			if (menuBuilder == ((MenuEntry) entries.get(i)).menu) {
				break;
			}
		}
		// Hover over a menu that is not in the list is ignored.
		if (i == -1) {
			return;
		}
		final int n = i + 1;
		// Example: with three entries and a match at index 2, n is 3, so nextEntry is null; the
		// runnable must accept that.
		final MenuEntry nextEntry = (n < entries.size()) ? ((MenuEntry) entries.get(n)) : null;
		// The menuBuilder token lets m() cancel exactly this delayed runnable when the hover ends
		// before 200 ms pass.
		handler.postAtTime(new TypedRunnable(11, this, nextEntry, menuItem, menuBuilder), menuBuilder, SystemClock.uptimeMillis() + 200L);
	}

	/**
	 * Forces a redraw of the parent of the action bar's d view.
	 */
	@Override
	public final void d() {
		((View) ((WindowDecorActionBar)delegate).d.getParent()).invalidate();
	}

	@Override
	public final void e(final zzftm zzftm) {
		final zzx zzx = (zzx)delegate;
		// The id from b() is stored only when it is non-empty and the Ca flag is off.
		if (!TextUtils.isEmpty(zzftm.b()) && !(Boolean) zzba.zzc().a(zzbbw.Ca)) {
			zzx.a = zzftm.b();
		}
		// Each listed code sends its own named event; any other code is ignored.
		switch (zzftm.a()) {
			case 8152: {
				zzx.a("onLMDOverlayOpened", new HashMap<String, String>());
				return;
			}
			case 8153: {
				zzx.a("onLMDOverlayClicked", new HashMap<String, String>());
				return;
			}
			case 8155: {
				zzx.a("onLMDOverlayClose", new HashMap<String, String>());
				return;
			}
			case 8157: {
				// This code resets the stored id, b and the e flag instead of sending an event.
				zzx.a = null;
				zzx.b = null;
				zzx.e = false;
				return;
			}
			case 8160:
			case 8161:
			case 8162: {
				final HashMap<String, String> hashMap = new HashMap<String, String>();
				// The failure event carries the numeric code as text, for example "8161" under the
				// "error" key.
				hashMap.put("error", String.valueOf(zzftm.a()));
				zzx.a("onLMDOverlayFailedToOpen", hashMap);
				return;
			}
			default: {
				return;
			}
		}
	}

	/**
	 * Inset dispatch for three roles: kind 10 collapsing toolbar, kind 9 app bar, and any other
	 * kind for the AppCompat decor delegate.
	 */
	@Override
	public final WindowInsetsCompat f(final View view, final WindowInsetsCompat windowInsetsCompat) {
		final int kind = this.kind;
		WindowInsetsCompat appBarInsets = null;
		switch (kind) {
			case 10: {
				final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) delegate;
				final WeakHashMap viewCompatMap = ViewCompat.a;
				WindowInsetsCompat toolbarInsets;
				// The toolbar keeps the insets only when it fits system windows; otherwise it
				// stores null so that stale insets are dropped.
				if (collapsingToolbarLayout.getFitsSystemWindows()) {
					toolbarInsets = windowInsetsCompat;
				} else {
					toolbarInsets = null;
				}
				// Layout is requested only when the stored insets actually change, which avoids a
				// layout loop on repeated dispatch.
				if (!Objects.equals(collapsingToolbarLayout.A, toolbarInsets)) {
                    collapsingToolbarLayout.A = toolbarInsets;
                    collapsingToolbarLayout.requestLayout();
				}
				// Returns the result of a.c() on the incoming insets, not the insets themselves.
				return windowInsetsCompat.a.c();
			}
			case 9: {
				final AppBarLayout appBarLayout = (AppBarLayout) delegate;
				final WeakHashMap viewCompatMap = ViewCompat.a;
				// appBarInsets stays null unless the app bar fits system windows.
				if (appBarLayout.getFitsSystemWindows()) {
					appBarInsets = windowInsetsCompat;
				}
				if (!Objects.equals(appBarLayout.g, appBarInsets)) {
					appBarLayout.g = appBarInsets;
					// The app bar draws only when v is set and getTopInset() is above 0; otherwise
					// willNotDraw is turned on.
					final boolean willNotDraw = appBarLayout.v != null && appBarLayout.getTopInset() > 0;
					appBarLayout.setWillNotDraw(willNotDraw ^ true);
					appBarLayout.requestLayout();
				}
				// Unlike the toolbar case, the app bar returns the insets unchanged to its
				// children.
				return windowInsetsCompat;
			}
			default:
				break;
		}
		// topInset keeps the original top so the end can tell whether newTopInset was altered.
		final int topInset = windowInsetsCompat.d();
		final androidx.appcompat.app.b_2 appDelegate = (androidx.appcompat.app.b_2)delegate;
		final Context context = appDelegate.k;
		int newTopInset = windowInsetsCompat.d();
		final boolean layoutChanged;
		boolean guardShown = false;
		// All margin and guard work needs the v view with margin layout params; without it, only
		// the guard's visibility and the final dispatch run.
		if (appDelegate.v != null && appDelegate.v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) appDelegate.v.getLayoutParams();
			if (appDelegate.v.isShown()) {
				// Both scratch rects are created together on first use and reused on later passes.
				if (appDelegate.V0 == null) {
					appDelegate.V0 = new Rect();
					appDelegate.W0 = new Rect();
				}
				final Rect insetsRect = appDelegate.V0;
				final Rect localRect = appDelegate.W0;
				// Rect.set takes left, top, right, bottom, so the insets are read in that order.
				insetsRect.set(windowInsetsCompat.b(), windowInsetsCompat.d(), windowInsetsCompat.c(), windowInsetsCompat.a());
				InsetsFitter.computeInsets(appDelegate.A, insetsRect, localRect);
				final int top = insetsRect.top;
				final int left = insetsRect.left;
				final int right = insetsRect.right;
				final ViewGroup subDecor = appDelegate.A;
				final WeakHashMap viewCompatMap = ViewCompat.a;
				// The root insets give the guard's side margins, with 0 used when the root has
				// none.
				final WindowInsetsCompat rootInsets = RootInsetsCompat.getRootWindowInsets(subDecor);
				int leftInset;
				if (rootInsets == null) {
					leftInset = 0;
				} else {
					leftInset = rootInsets.b();
				}
				int rightInset;
				if (rootInsets == null) {
					rightInset = 0;
				} else {
					rightInset = rootInsets.c();
				}
				// Margins are written only when they differ, and layoutChanged makes
				// setLayoutParams run once at the end.
				if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
					marginLayoutParams.topMargin = top;
					marginLayoutParams.leftMargin = left;
					marginLayoutParams.rightMargin = right;
					layoutChanged = true;
				} else {
					layoutChanged = false;
				}
				// The guard view is created lazily once a top margin appears: it starts GONE (8),
				// is as tall as the top margin, uses gravity 51 (TOP or LEFT), and is appended to
				// A.
				if (top > 0 && appDelegate.C == null) {
					appDelegate.C = new View(context);
					appDelegate.C.setVisibility(8);
					final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
					layoutParams.leftMargin = leftInset;
					layoutParams.rightMargin = rightInset;
					appDelegate.A.addView(appDelegate.C, -1, layoutParams);
				} else if (appDelegate.C != null) {
					final ViewGroup.MarginLayoutParams guardLayoutParams = (ViewGroup.MarginLayoutParams)appDelegate.C.getLayoutParams();
					// An existing guard is resized only when its height or side margins are stale.
					if (guardLayoutParams.height != marginLayoutParams.topMargin || guardLayoutParams.leftMargin != leftInset || guardLayoutParams.rightMargin != rightInset) {
						guardLayoutParams.height = marginLayoutParams.topMargin;
						guardLayoutParams.leftMargin = leftInset;
						guardLayoutParams.rightMargin = rightInset;
						appDelegate.C.setLayoutParams(guardLayoutParams);
					}
				}
				final boolean hasGuard = appDelegate.C != null;
				if (hasGuard && appDelegate.C.getVisibility() != 0) {
					final View statusGuard = appDelegate.C;
					int backgroundColor;
					// Flag 0x2000 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which selects the light
					// guard color.
					if ((statusGuard.getWindowSystemUiVisibility() & 0x2000) != 0x0) {
						backgroundColor = context.getColor(R.color.abc_decor_view_status_guard_light);
					} else {
						backgroundColor = context.getColor(R.color.abc_decor_view_status_guard);
					}
					statusGuard.setBackgroundColor(backgroundColor);
				}
				// Unless H is set, the guard consumes the top inset; for example, a top of 24 with
				// a guard becomes 0 for the children.
				if (!appDelegate.H && hasGuard) {
					newTopInset = 0;
				}
				guardShown = hasGuard;
			} else if (marginLayoutParams.topMargin != 0) {
				marginLayoutParams.topMargin = 0;
				layoutChanged = true;
			} else {
				layoutChanged = false;
			}
			if (layoutChanged) {
				appDelegate.v.setLayoutParams(marginLayoutParams);
			}
		}
		final View guard = appDelegate.C;
		if (guard != null) {
			// The guard is VISIBLE (0) only when the shown branch marked it; otherwise it is GONE
			// (8).
			guard.setVisibility(guardShown ? 0 : 8);
		}
		WindowInsetsCompat build = windowInsetsCompat;
		// The insets are rebuilt only when the top changed, keeping the original left, right and
		// bottom values.
		if (topInset != newTopInset) {
			final int left = windowInsetsCompat.b();
			final int right = windowInsetsCompat.c();
			final int bottom = windowInsetsCompat.a();
			final InsetsBuilderImpl builderImpl = new WindowInsetsCompat.Builder(windowInsetsCompat).a;
			builderImpl.setSystemWindowInsets(Insets.c(left, newTopInset, right, bottom));
			build = builderImpl.build();
		}
		// The possibly adjusted insets continue through ViewCompat.f for the view.
		return ViewCompat.f(view, build);
	}

	@Override
	public final String g(final Object o) {
		final StringWriter stringWriter = new StringWriter();
		try {
			final Object delegate = this.delegate;
			final JsonValueWriter jsonValueWriter = new JsonValueWriter(stringWriter, ((JsonDataEncoderBuilder)delegate).a, ((JsonDataEncoderBuilder) delegate).b, ((JsonDataEncoderBuilder) delegate).c, ((JsonDataEncoderBuilder) delegate).d);
			jsonValueWriter.add(o);
			jsonValueWriter.finish();
			// Flushing pushes buffered output into the StringWriter before it is read.
			jsonValueWriter.jsonWriter.flush();
		}
		catch (final IOException ex) {}
		return stringWriter.toString();
	}

	@Override
	public final List getCues(final long n) {
		// Every non-negative time sees the whole cue list, and negative times see none.
		if (n >= 0L) {
			return (List) delegate;
		}
		return Collections.EMPTY_LIST;
	}

	@Override
	public final long getEventTime(final int n) {
		// Only one event time exists, at index 0; any other index fails the assertion.
		Assertions.b(n == 0);
		return 0L;
	}

	@Override
	public final int getEventTimeCount() {
		return 1;
	}

	@Override
	public final int getNextEventTimeIndex(final long n) {
		// A negative time has event 0 still ahead; from time 0 on, -1 reports that no event
		// follows.
		if (n < 0L) {
			return 0;
		}
		return -1;
	}

	/**
	 * Text nodes are appended through Element.K; elements add a separating space before their
	 * content under the conditions below.
	 */
	@Override
	public final void h(final Node element, final int n) {
		final StringBuilder sb = (StringBuilder)delegate;
		if (element instanceof TextNode) {
			Element.K(sb, (TextNode)element);
		}
		else if (element instanceof Element) {
			final Element element2 = (Element)element;
			// A space is added only when the builder already has text, the element has bit 0x4 or
			// matches "br", and TextNode.L returns false.
			if (sb.length() > 0 && ((element2.d.d & 0x4) != 0x0 || element2.u("br")) && !TextNode.L(sb)) {
				sb.append(' ');
			}
		}
	}

	/**
	 * Creates the list on first use, then inserts before the first entry whose order is strictly
	 * greater.
	 */
	public final void insertCueSorted(final EventBus o) {
		if ((ArrayList) delegate == null) {
			delegate = new ArrayList();
		}
		for (int i = 0; i < ((ArrayList)delegate).size(); ++i) {
			// Strict comparison keeps equal orders in arrival order: inserting order 3 into
			// [1,3,3,5] puts it at index 3, just before 5.
			if (((EventBus) ((ArrayList)delegate).get(i)).entry.order > o.entry.order) {
				((ArrayList)delegate).add(i, o);
				return;
			}
		}
		((ArrayList)delegate).add(o);
	}

	/**
	 * Merges another instance's list into this one while keeping the sort order; a null source
	 * list leaves this one untouched.
	 */
	public final void addAllCues(final TypedDelegate typedDelegate) {
		if ((ArrayList) typedDelegate.delegate == null) {
			return;
		}
		if ((ArrayList) delegate == null) {
			// Sized to the source list only when this list does not exist yet.
			delegate = new ArrayList(((ArrayList)typedDelegate.delegate).size());
		}
		final Iterator<EventBus> iterator = ((ArrayList)typedDelegate.delegate).iterator();
		while (iterator.hasNext()) {
			// Each insertion scans this list, so merging m entries into n costs about n×m
			// comparisons.
			this.insertCueSorted(iterator.next());
		}
	}

	/**
	 * Wires the transport providers for the Context held as delegate and fails fast if no Context
	 * was set.
	 */
	public final TransportGraph buildComponent() {
		final Context context = (Context)delegate;
		if (context == null) {
			throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
		}
		final TransportGraph component = new TransportGraph();
		// DoubleCheck.a wraps a provider so it creates one instance lazily and then reuses it.
		component.executor = DoubleCheck.a(ExecutorFactory.INSTANCE);
		final InstanceFactory factory = new InstanceFactory<>(context);
		component.contextFactory = factory;
		final CreationContextFactory_Factory creationContextFactory = new CreationContextFactory_Factory(factory);
		component.backendRegistry = DoubleCheck.a(new MetadataBackendRegistry_Factory(factory, creationContextFactory));
		final InstanceFactory b = component.contextFactory;
		// The schema manager and package name must exist before the event store, which depends on
		// both.
		component.schemaManager = new SchemaManager_Factory(b);
		final Provider a = DoubleCheck.a(new EventStoreModule_PackageNameFactory(b));
		component.packageName = a;
		final SchemaManager_Factory d = component.schemaManager;
		// The one event store provider a2 fills every store-related slot of the scheduler,
		// uploader and initializer, so they all share a single store.
		final Provider a2 = DoubleCheck.a(new SQLiteEventStore_Factory(d, a));
		component.eventStore = a2;
		final SchedulingConfigModule_ConfigFactory configFactory = new SchedulingConfigModule_ConfigFactory();
		final InstanceFactory contextFactory = component.contextFactory;
		final SchedulingModule_WorkSchedulerFactory workScheduler = new SchedulingModule_WorkSchedulerFactory(contextFactory, a2, configFactory);
		final Provider executor = component.executor;
		final Provider backendRegistry = component.backendRegistry;
		final DefaultScheduler_Factory scheduler = new DefaultScheduler_Factory(executor, backendRegistry, workScheduler, a2, a2);
		final Uploader_Factory uploader = new Uploader_Factory(contextFactory, backendRegistry, a2, workScheduler, executor, a2, a2);
		final WorkInitializer_Factory workInitializer = new WorkInitializer_Factory(executor, a2, workScheduler, a2);
		// The runtime is built last because it needs the scheduler, uploader and work initializer
		// created above.
		component.transportRuntime = DoubleCheck.a(new TransportRuntime_Factory(scheduler, uploader, workInitializer));
		return component;
	}

	// Reads two bytes as a big-endian unsigned 16-bit value.
	public final int readUnsignedShort() throws IOException {
		// Both branches do the same thing, and byte order comes only from the read order: bytes
		// 0x01, 0x02 give 0x0100 | 0x02 = 258.
		final int high;
		final short low;
		switch (kind) {
			case 6: {
				high = this.readUnsignedByte() << 8;
				low = this.readUnsignedByte();
				break;
			}
			default: {
				high = this.readUnsignedByte() << 8;
				low = this.readUnsignedByte();
				break;
			}
		}
		return low | high;
	}

	/**
	 * Cancels only callbacks posted with this menu as token, such as the delayed step from c(),
	 * and leaves other menus' work in place.
	 */
	@Override
	public final void m(final MenuBuilder menuBuilder, final MenuItem menuItem) {
		((b_2)delegate).f.removeCallbacksAndMessages(menuBuilder);
	}

	/**
	 * Returns 0 to 255 and throws the end-of-file exception instead of returning -1.
	 */
	public final short readUnsignedByte() throws IOException {
		switch (kind) {
			default: {
				final int read = ((InputStream)delegate).read();
				if (read == -1) {
					throw new DefaultImageHeaderParser$Reader$EndOfFileException();
				}
				return (short)read;
			}
			case 6: {
				final ByteBuffer byteBuffer = (ByteBuffer) delegate;
				if (byteBuffer.remaining() < 1) {
					throw new DefaultImageHeaderParser$Reader$EndOfFileException();
				}
				// Masking with 0xFF turns the signed byte -1 into 255.
				return (short)(byteBuffer.get() & 0xFF);
			}
		}
	}

	/**
	 * Scales by n around the point (n2, n3).
	 */
	public void zoomBy(final float n, final float n2, final float n3) {
		final PhotoViewAttacher photoViewAttacher = (PhotoViewAttacher)delegate;
		// Proceeds only when e() is below the field e, or when n is below 1; otherwise the call
		// does nothing.
		if (!(photoViewAttacher.e() < photoViewAttacher.e) && !(n < 1.0f)) {
			return;
		}
		// The listener v is told before the matrix changes, then a() runs after postScale.
		final OnScaleChangedListener v = photoViewAttacher.v;
		if (v != null) {
			v.e(n, n2, n3);
		}
		photoViewAttacher.m.postScale(n, n, n2, n3);
		photoViewAttacher.a();
	}

	/**
	 * Ignores the result and calls t() on the a field of the TaskCompletionSource held by the
	 * nested TypedDelegate.
	 */
	@Override
	public final void onSuccess(final Object o) {
		final Void void1 = (Void)o;
		((TaskCompletionSource) ((TypedDelegate) delegate).delegate).a.t();
	}

	/**
	 * Returns the number of bytes actually skipped, which is fewer than n only at end of data.
	 */
	public final long skipBytes(final long n) throws IOException {
		switch (kind) {
			default: {
				final InputStream inputStream = (InputStream)delegate;
				final long n2 = 0L;
				// A negative count skips nothing.
				if (n < 0L) {
					return n2;
				}
				long skip;
				long i;
				for (i = n; i > 0L; i -= skip) {
					// skip may return 0 before the end, so one byte is read to tell a stall from
					// end of stream, and that byte counts as skipped.
					if ((skip = inputStream.skip(i)) <= 0L) {
						if (inputStream.read() == -1) {
							break;
						}
						skip = 1L;
					}
				}
				// Example: n is 10, skip returns 4, then 0 with one byte read, then 5; i goes 10,
				// 6, 5, 0, and the result is 10.
				return n - i;
			}
			case 6: {
				final ByteBuffer byteBuffer = (ByteBuffer) delegate;
				// The buffer branch is clamped to the remaining bytes, so the position never
				// passes the limit.
				final int min = (int)Math.min(byteBuffer.remaining(), n);
				((Buffer) byteBuffer).position(byteBuffer.position() + min);
				return min;
			}
		}
	}

	@Override
	public final Object then(final Task task) {
		final ArrayList list = new ArrayList();
		list.addAll((Collection)delegate);
		return Tasks.e(list);
	}

	@Override
	public final String toString() {
		switch (this.kind) {
			// Kind 21 lists each element's toString followed by a newline; a null list gives an
			// empty string.
			case 21: {
				final ArrayList list = (ArrayList) delegate;
				String s;
				if (list == null) {
					s = "";
				}
				else {
					final StringBuilder sb = new StringBuilder();
					final Iterator iterator = ((ArrayList) delegate).iterator();
					while (iterator.hasNext()) {
						sb.append(iterator.next().toString());
						sb.append('\n');
					}
					s = sb.toString();
				}
				return s;
			}
			case 14: {
				// Kinds 14 and 13 add the held fragment to the default object text.
				return super.toString() + "{fragment=" + (SupportRequestManagerFragment) delegate + "}";
			}
			case 13: {
				return super.toString() + "{fragment=" + (RequestManagerFragment) delegate + "}";
			}
			default: {
				return super.toString();
			}
		}
	}

	/**
	 * Failure path: kind 11 reports and may retry a setup step, and other kinds pass the message
	 * on as a zzdfe.
	 */
	@Override
	public final void zza(final Throwable t) {
		switch (this.kind) {
			case 11: {
				zzu.zzo().h("SignalGeneratorImpl.initializeWebViewForSignalCollection", t);
				final String name = AdFormat.BANNER.name();
				final zzak signalGenerator = (zzak) delegate;
				// The report carries reason "sgf", the banner format, type 6 and the current retry
				// count from C.
				zzq.zzd(signalGenerator.k, null, "sgf", new Pair("sgf_reason", t.getMessage()), new Pair("se", "query_g"), new Pair("ad_format", name), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(signalGenerator.C.get())));
				zzm.zzh("Failed to initialize webview for loading SDKCore. ", t);
				if ((Boolean) zzba.zzc()
				        .a(zzbbw.O8)) {
					// Once zzb has set B, later failures trigger no retry.
					if (!signalGenerator.B.get()) {
						// getAndIncrement compares the old count, so with a P8 limit of 3, retries
						// happen at counts 0, 1 and 2 and then stop.
						if (signalGenerator.C.getAndIncrement() < (Integer) zzba.zzc()
						                                                         .a(zzbbw.P8)) {
							signalGenerator.r5();
						}
					}
				}
				return;
			}
			default: {
				final zzdch listener = (zzdff) delegate;
				final String message = t.getMessage();
				// The listener is locked while j0 runs, so concurrent success and failure
				// deliveries reach it one at a time.
				synchronized (listener) {
					listener.j0(new zzdfe(message));
				}
				return;
			}
		}
	}

	/**
	 * Success path: kind 11 logs the result and, if flag O8 is on, reports "sgs" and sets B to
	 * stop retries; other kinds wrap the result in a zzdfd.
	 */
	@Override
	public final void zzb(final Object o) {
		switch (this.kind) {
			case 11: {
				final zzak signalGenerator = (zzak) delegate;
				final zzay result = (zzay)o;
				zzm.zze("Initialized webview successfully for SDKCore.");
				if ((Boolean) zzba.zzc()
				        .a(zzbbw.O8)) {
					zzq.zzd(signalGenerator.k, null, "sgs", new Pair("se", "query_g"), new Pair("ad_format", AdFormat.BANNER.name()), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(signalGenerator.C.get())));
					signalGenerator.B.set(true);
				}
				return;
			}
			default: {
				final zzdch listener = (zzdff) delegate;
				final zzay result = (zzay)o;
				synchronized (listener) {
					listener.j0(new zzdfd(result));
				}
				return;
			}
		}
	}
}
