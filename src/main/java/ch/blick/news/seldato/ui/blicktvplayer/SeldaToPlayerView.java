package ch.blick.news.seldato.ui.blicktvplayer;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ch.blick.news.seldato.R;
import ch.blick.news.seldato.ui.controls.ControlsView;
import ch.blick.news.seldato.ui.customview.VideoCtaButton;
import ch.blick.news.seldato.ui.error.ErrorView;
import ch.blick.news.seldato.ui.graphics.GraphicsView;
import ch.blick.news.seldato.ui.ima.ImaControlsView;
import ch.blick.news.seldato.ui.ima.ImaControlsViewModel;
import ch.blick.news.seldato.ui.player.PlayerView;
import ch.blick.news.seldato.ui.recommendations.RecommendationsView;
import ch.blick.news.seldato.ui.recommendations.RecommendationsViewModel;

import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

/**
 * The player view that the video widgets and the floating player move between their containers. It
 * carries the view model of the player it shows; null until one is set. Setting one stacks the
 * player, its captions, controls, ad controls, error and end screen (recommendations) in a 16:9 frame
 * and starts the player. While the player floats, a close control over it ends the floating mode.
 */
public class SeldaToPlayerView extends FrameLayout {
    @Nullable
    private SeldaToPlayerViewModel viewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ProgressBar loading;
    private final VideoCtaButton unmuteCta;
    private final TextView floatingClose;

    public SeldaToPlayerView(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        unmuteCta = new VideoCtaButton(context);
        unmuteCta.setText(R.string.button_sound);
        unmuteCta.setVisibility(GONE);
        float density = getResources().getDisplayMetrics().density;
        floatingClose = new TextView(context);
        floatingClose.setText(R.string.button_close);
        floatingClose.setTextColor(0xFFFFFFFF);
        floatingClose.setBackgroundColor(0xCC000000);
        floatingClose.setGravity(Gravity.CENTER);
        floatingClose.setMinWidth(Math.round(48 * density));
        floatingClose.setMinHeight(Math.round(32 * density));
        floatingClose.setPadding(Math.round(8 * density), 0, Math.round(8 * density), 0);
        floatingClose.setVisibility(GONE);
    }

    @Nullable
    public SeldaToPlayerViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable SeldaToPlayerViewModel viewModel) {
        this.viewModel = viewModel;
        removeAllViews();
        disposables.clear();
        if (viewModel == null) {
            return;
        }
        PlayerView player = new PlayerView(getContext());
        player.setViewModel(viewModel.getPlayerViewModel());
        addView(player);
        GraphicsView graphics = new GraphicsView(getContext());
        graphics.setViewModel(viewModel.getGraphicsViewModel());
        addView(graphics);
        ControlsView controls = new ControlsView(getContext());
        controls.setViewModel(viewModel.getControlsViewModel());
        controls.setContentDescription(getContext().getString(R.string.seldato_controls));
        addView(controls);
        ImaControlsViewModel imaControlsViewModel = viewModel.getImaControlsViewModel();
        if (imaControlsViewModel != null) {
            ImaControlsView imaControls = new ImaControlsView(getContext());
            imaControls.setViewModel(imaControlsViewModel);
            addView(imaControls);
        }
        ErrorView error = new ErrorView(getContext());
        error.setViewModel(viewModel.getErrorViewModel());
        addView(error);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        unmuteCta.setOnClickListener(view -> viewModel.onUnmuteCtaClick());
        addView(unmuteCta, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        floatingClose.setOnClickListener(view -> viewModel.onFloatingModeExitClick());
        addView(floatingClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        disposables.add(viewModel.observeFloatingMode()
            .subscribe(isFloating -> floatingClose.setVisibility(isFloating ? VISIBLE : GONE), Timber::e));
        disposables.add(viewModel.observeLoading()
            .subscribe(isLoading -> loading.setVisibility(isLoading ? VISIBLE : GONE), Timber::e));
        // End screen recommendations set before this view existed; later ones come as an action.
        if (viewModel.getRecommendationsViewModel() != null) {
            addRecommendations(viewModel.getRecommendationsViewModel());
        }
        disposables.add(viewModel.observeActions().subscribe(this::handleAction, Timber::e));
        viewModel.initialize();
    }

    private void handleAction(SeldaToPlayerViewModelAction action) {
        if (action instanceof SetRecommendationsViewModelAction) {
            addRecommendations(((SetRecommendationsViewModelAction) action).getViewModel());
        } else if (action == EnableKeepScreenOnAction.INSTANCE) {
            setKeepScreenOn(true);
        } else if (action == DisableKeepScreenOnAction.INSTANCE) {
            setKeepScreenOn(false);
        } else if (action instanceof ShowUnmuteCtaButtonAction) {
            postDelayed(unmuteCta::show, ((ShowUnmuteCtaButtonAction) action).getDelayInMs());
        } else if (action == HideUnmuteCtaButtonAction.INSTANCE) {
            unmuteCta.hide();
        } else if (action == ReleaseResourcesAction.INSTANCE) {
            disposables.clear();
        }
    }

    private void addRecommendations(RecommendationsViewModel recommendationsViewModel) {
        RecommendationsView recommendations = new RecommendationsView(getContext());
        // The end screen stays hidden until the view model shows it.
        recommendations.setVisibility(GONE);
        recommendations.setViewModel(recommendationsViewModel);
        addView(recommendations);
    }

    /** A 16:9 frame as wide as the container gives. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY));
    }
}
