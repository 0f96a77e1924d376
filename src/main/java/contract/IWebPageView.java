package contract;

/** A screen that shows a web page (the FAQ page); it needs nothing beyond the activity itself. */
public interface IWebPageView {
}
