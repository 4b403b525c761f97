// The game entry script the LayaAir engine loads; the engine is a stand-in here and runs none.
