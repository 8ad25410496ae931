package app.player

internal object FlowCollectTask {
    suspend fun collectFlowState(owner: PlaybackViewModel) {
        // Collection suspends for as long as the flow keeps emitting.
        val repository = owner.graph.deviceRepository
        repository.localStateFlow.collect(PlaybackStateCollector(owner, 0))
    }
}
