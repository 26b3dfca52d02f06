// Stand-in for the chart library that ui.charting copies (not served): the chart's legend; every
// caller switches it off, so it draws nothing.
package com.lorrevan.ubm.ui.charting.components;

public class Legend extends ComponentBase {
}
