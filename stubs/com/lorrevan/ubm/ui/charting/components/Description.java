// Stand-in for the chart library that ui.charting copies (not served): the chart's description
// text; every caller switches it off, so it carries no text of its own and draws nothing.
package com.lorrevan.ubm.ui.charting.components;

public class Description extends ComponentBase {
}
