package app.startup;

import com.dramaswipe.app.data.model.Announcement;

/**
 * Loads the announcement for the current tab unless it was dismissed. Tabs other than 0 and 1
 * dismiss the notice when disabled.
 */
public final class AnnouncementLoader extends Y3.i_2 implements f4.e_2 {
    public AnnouncementLoader(boolean enabled, StartupViewModel viewModel, H.h0_2 state, W3.d_2 completion) {
        super(2, completion);
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object l(Object obj) {
        Announcement shown;
        X3.a_2 suspended = X3.a_2.COROUTINE_SUSPENDED;
        I4.d_2.L(obj);
        if (this.enabled || this.state.j() == 0 || this.state.j() == 1) {
            // An enabled run or tab 0 uses "home"; tab 1 uses "recommend".
            String tab = (this.enabled || this.state.j() == 0) ? "home" : "recommend";
            Announcement real = this.viewModel.graph.adRepository.getAnnouncement(tab);
            // A dismissed announcement id is stored as null so it is not shown again.
            if (real != null && this.viewModel.dismissedNoticeIds.contains(real.getId())) {
                shown = null;
            } else { shown = real; }
            t4.W_2 flow;
            Object current;
            // retry until the state update is applied without a concurrent change
            do {
                flow = this.viewModel.uiState;
                current = flow.getValue();
            } while (!flow.h(current, UiState.copy$default((UiState) current, null, shown, null, 5)));
        } else {
            this.viewModel.dismissNotice();
        }
        return S3.o_2.a;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        q4.z_2 coroutineScope = (q4.z_2) scope;
        AnnouncementLoader coroutine = (AnnouncementLoader) j((W3.d_2) completion, coroutineScope);
        S3.o_2 unit = S3.o_2.a;
        coroutine.l(unit);
        return unit;
    }

    @Override
    public final W3.d_2 j(W3.d_2 completion, Object value) {
        StartupViewModel startupViewModel = this.viewModel;
        H.h0_2 tabState = this.state;
        return new AnnouncementLoader(this.enabled, startupViewModel, tabState, completion);
    }

    public final boolean enabled;
    public final StartupViewModel viewModel;
    public final H.h0_2 state;
}
