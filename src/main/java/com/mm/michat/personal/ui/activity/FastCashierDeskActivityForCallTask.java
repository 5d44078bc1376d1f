package com.mm.michat.personal.ui.activity;

/**
 * The quick cashier desk opened from a call (top-up during a call task). It is the same screen as
 * FastCashierDeskActivity under its own name, so the call can tell it apart from the other pay
 * screens (see CallInterceptManager).
 */
public class FastCashierDeskActivityForCallTask extends FastCashierDeskActivity {
}
