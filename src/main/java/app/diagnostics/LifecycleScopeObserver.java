package app.diagnostics;

import app.providers.DefaultProviders;
import app.state.StateRepository;

import q4.k0_2;
import q4.r0_2;

/**
 * Runs a heartbeat loop while the owner is in the foreground and cancels it on the opposite
 * callback.
 */
public final class LifecycleScopeObserver implements androidx.lifecycle.e_2 {
   public r0_2 job;
   public final v4.c_2 scope;
   public final StateRepository repository;
   public final FetchFunction fetch;
   public final f4.a_2 clockProvider;
   public final f4.a_2 intervalProvider;

   public LifecycleScopeObserver(v4.c_2 scope, StateRepository repository, FetchFunction fetch) {
      DefaultProviders clock = new DefaultProviders(3);
      DefaultProviders interval = new DefaultProviders(4);
      this.scope = scope;
      this.repository = repository;
      this.fetch = fetch;
      this.clockProvider = clock;
      this.intervalProvider = interval;
   }

   @Override
   public final void e(androidx.lifecycle.t_2 owner) {
      k0_2 current = this.job;
      if (current != null) {
         current.c(null);
      }

      this.job = null;
   }

   @Override
   public final void g(androidx.lifecycle.t_2 owner) {
      k0_2 current = this.job;
      // An active job is reused, so repeated callbacks never start a second loop.
      if (current != null && current.b()) {
         return;
      }
      HeartbeatLoop2 loop = new HeartbeatLoop2(this, null);
      this.job = q4.B_2.s(scope, null, null, loop, 3);
   }
}
