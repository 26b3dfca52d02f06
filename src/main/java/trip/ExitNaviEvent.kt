package trip

/** EventBus event for leaving navigation mode. */
class ExitNaviEvent
