/*
 * Builds a metric instrument by creating one storage per matching view in every metric reader and
 * registering it in that reader's storage registry. For each entry in the meter's readerStorages
 * map, the reader's view registry returns the views that match the instrument descriptor and meter
 * scope. Views with the drop aggregation are skipped. If an equal definition is already
 * registered, that storage is reused. A newly added storage is compared against the registry's
 * other storages, and a warning describes the first same-named definition that is incompatible.
 * The instrument wraps a single storage directly, or otherwise all collected storages in a
 * MultiStorageWriter.
 */
package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MetricsViewBuilder extends InstrumentBuilderBase implements MetricInstrumentBuilder {
    public MetricsViewBuilder(ProviderSharedState providerState, MeterState meterState, InstrumentKind instrumentKind, int valueType, String name) {
        super(providerState, meterState, instrumentKind, valueType, name);
    }

    @Override
    public final MetricInstrument build() {
        // The factory is applied only once, at the end, to the descriptor and the collected
        // storage writer.
        InstrumentFactory factory = new InstrumentFactory(0);
        // This one descriptor is what views are matched against, and its fields are what the
        // conflict check compares.
        InstrumentDescriptor instrumentDescriptor = new InstrumentDescriptor(this.instrumentName, this.description, this.unit, this.instrumentKind, this.valueType, this.advice);
        MeterState meterState = this.meterState;
        // Holds the storage actually registered for each kept view across all readers. It stays
        // empty if no reader has a matching non-drop view.
        ArrayList registeredStorages = new ArrayList();
        // Each entry pairs a reader with its own registry, so one view matched by two readers
        // yields two separate storages.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) meterState.readerStorages).entrySet()) {
            MetricReaderEntry reader = (MetricReaderEntry) entry.getKey();
            StorageRegistry registry = (StorageRegistry) entry.getValue();
            for (RegisteredView registeredView : (List<RegisteredView>) reader.viewRegistry.findViews(instrumentDescriptor, (SpanConfig) meterState.scope)) {
                DropAggregation dropAggregation = DropAggregation.INSTANCE;
                ViewConfig view = registeredView.view;
                // The drop aggregation is recognised by identity with its singleton. Such views
                // get no storage and add nothing to the list.
                if (dropAggregation == view.aggregation) {
                    continue;
                }
                AggregationConfig histogramAggregation = this.providerState.histogramAggregation;
                // The metric definition is derived from the view, the registered view's callback
                // and the instrument descriptor.
                CachedKey cachedKey = MetricDefinition.create(view, registeredView.callback, instrumentDescriptor);
                // The aggregation is cast to HistogramAggregationFactory, so every non-drop
                // aggregation must implement it or this throws ClassCastException. The
                // provider-wide histogram setting is passed along.
                AggregatorResult aggregator = ((HistogramAggregationFactory) view.aggregation).createAggregator(instrumentDescriptor, histogramAggregation);
                // A real aggregator gets a storage of its own, the dropped one the shared empty
                // storage.
                final ComposedObserver storage = WebViewProviderFactory.sharedInstance6 != aggregator
                        ? new DefaultStorage(reader, cachedKey) : GaugeHolder.INSTANCE;
                // The storage's definition is the registry key, so two views that produce equal
                // definitions end up sharing one storage.
                MetricDefinition definition = storage.getGauge();
                ComposableContract registered;
                checkConflicts:
                {
                    ArrayList snapshot;
                    synchronized (registry.lock) {
                        // computeIfAbsent under the registry lock makes lookup-or-insert atomic
                        // with other registrations. registered is either the storage built above
                        // or the one already stored under an equal key.
                        registered = (ComposableContract) registry.storages.computeIfAbsent(definition, key -> storage);
                        // Only a newly added storage is checked for conflicting definitions
                        if (storage != registered || !StorageRegistry.logger.isLoggable(Level.WARNING)) {
                            // Leaving the labelled block goes straight to collecting registered.
                            // When WARNING is disabled the scan is skipped, because its only
                            // effect is a log line.
                            break checkConflicts;
                        }
                        // The values are copied while the lock is held, so the scan below runs
                        // outside the lock on a stable snapshot.
                        snapshot = new ArrayList(registry.storages.values());
                    }
                    for (ComposableContract other : (ArrayList<ComposableContract>) snapshot) {
                        if (other == storage) {
                            continue;
                        }
                        MetricDefinition existing = other.getGauge();
                        // Only names that are equal ignoring case are compared; e.g. "latency" is
                        // checked against "Latency", and unrelated names are passed over.
                        if (existing.name.equalsIgnoreCase(definition.name)) {
                            String definitionName = definition.name;
                            // Matching name, description and aggregation plus identical instrument
                            // fields mean the storages are compatible, so no warning is logged for
                            // this one.
                            if (existing.name.equals(definitionName) && existing.description.equals(definition.description)
                                    && existing.aggregationName().equals(definition.aggregationName())) {
                                InstrumentDescriptor oldInstrument = existing.instrument;
                                String oldName = oldInstrument.name;
                                InstrumentDescriptor addedInstrument = definition.instrument;
                                if (oldName.equals(addedInstrument.name) && oldInstrument.description.equals(addedInstrument.description)
                                        && oldInstrument.unit.equals(addedInstrument.unit) && oldInstrument.type.equals(addedInstrument.type)
                                        && AnalyticsLogger.areEqual(oldInstrument.valueType, addedInstrument.valueType)) {
                                    continue;
                                }
                            }
                            Logger logger = StorageRegistry.logger;
                            Level level = Level.WARNING;
                            StringBuilder sb = new StringBuilder();
                            sb.append("Found duplicate metric definition: ");
                            sb.append(existing.name);
                            sb.append("\n");
                            String newName = definition.name;
                            InstrumentDescriptor newInstrument = definition.instrument;
                            // When the definition name differs from its instrument name, a view
                            // renamed the metric. In that case both the view's source and the
                            // instrument's source are reported, and a missing view source falls
                            // back to UnknownSourceInfo.
                            if (!newName.equals(newInstrument.name)) {
                                sb.append("\tVIEW defined\n");
                                SourceInfo sourceInfo = (SourceInfo) definition.viewSource.get();
                                if (sourceInfo == null) {
                                    sourceInfo = UnknownSourceInfo.INSTANCE;
                                }
                                sb.append(sourceInfo.describe());
                                sb.append("\tFROM instrument ");
                                sb.append(newInstrument.name);
                                sb.append("\n");
                                sb.append(newInstrument.source.describe());
                            } else {
                                sb.append(newInstrument.source.describe());
                                sb.append("\n");
                            }
                            // A cause line is written only for a field that differs, always in the
                            // form "- Field [new] does not match [existing]".
                            sb.append("Causes\n");
                            String existingName = existing.name;
                            String addedName = definition.name;
                            // At this point names can differ only in case, e.g. "- Name [latency]
                            // does not match [Latency]".
                            if (!existingName.equals(addedName)) {
                                sb.append("- Name [");
                                sb.append(addedName);
                                sb.append("] does not match [");
                                sb.append(existingName);
                                sb.append("]\n");
                            }
                            String existingDescription = existing.description;
                            String addedDescription = definition.description;
                            if (!existingDescription.equals(addedDescription)) {
                                sb.append("- Description [");
                                sb.append(addedDescription);
                                sb.append("] does not match [");
                                sb.append(existingDescription);
                                sb.append("]\n");
                            }
                            if (!existing.aggregationName().equals(definition.aggregationName())) {
                                sb.append("- Aggregation [");
                                sb.append(definition.aggregationName());
                                sb.append("] does not match [");
                                sb.append(existing.aggregationName());
                                sb.append("]\n");
                            }
                            InstrumentDescriptor existingInstrument = existing.instrument;
                            if (!existingInstrument.name.equals(newInstrument.name)) {
                                sb.append("- InstrumentName [");
                                sb.append(newInstrument.name);
                                sb.append("] does not match [");
                                sb.append(existingInstrument.name);
                                sb.append("]\n");
                            }
                            if (!existingInstrument.description.equals(newInstrument.description)) {
                                sb.append("- InstrumentDescription [");
                                sb.append(newInstrument.description);
                                sb.append("] does not match [");
                                sb.append(existingInstrument.description);
                                sb.append("]\n");
                            }
                            if (!existingInstrument.unit.equals(newInstrument.unit)) {
                                sb.append("- InstrumentUnit [");
                                sb.append(newInstrument.unit);
                                sb.append("] does not match [");
                                sb.append(existingInstrument.unit);
                                sb.append("]\n");
                            }
                            if (!existingInstrument.type.equals(newInstrument.type)) {
                                sb.append("- InstrumentType [");
                                sb.append(newInstrument.type);
                                sb.append("] does not match [");
                                sb.append(existingInstrument.type);
                                sb.append("]\n");
                            }
                            // Value types are compared through AnalyticsLogger.areEqual and
                            // printed as readable names through NameFormatter.
                            if (!AnalyticsLogger.areEqual(existingInstrument.valueType, newInstrument.valueType)) {
                                sb.append("- InstrumentValueType [");
                                sb.append(NameFormatter.valueTypeName(newInstrument.valueType));
                                sb.append("] does not match [");
                                sb.append(NameFormatter.valueTypeName(existingInstrument.valueType));
                                sb.append("]\n");
                            }
                            // If the existing name equals its instrument name, no view renamed it,
                            // so the report points at the original instrument. Otherwise it points
                            // at the conflicting view and the view's source.
                            if (existingName.equals(existingInstrument.name)) {
                                sb.append("Original instrument registered with same name but is incompatible.\n");
                                sb.append(existingInstrument.source.describe());
                                sb.append("\n");
                            } else {
                                sb.append("Conflicting view registered.\n");
                                SourceInfo existingSource = (SourceInfo) existing.viewSource.get();
                                if (existingSource == null) {
                                    existingSource = UnknownSourceInfo.INSTANCE;
                                }
                                sb.append(existingSource.describe());
                                sb.append("FROM instrument ");
                                sb.append(existingInstrument.name);
                                sb.append("\n");
                                sb.append(existingInstrument.source.describe());
                                sb.append("\n");
                            }
                            logger.log(level, sb.toString());
                            // The scan stops after the first reported conflict, so at most one
                            // warning is logged per registration.
                            break;
                        }
                    }
                }
                // After a conflict the new storage stays registered and is still used. When an
                // equal definition already existed, that earlier storage is added instead.
                registeredStorages.add((ComposedObserver) registered);
            }
        }
        // Exactly one storage is passed through directly. Zero storages, or two or more, are
        // wrapped in a MultiStorageWriter.
        if (registeredStorages.size() == 1) {
            return (BuiltInstrument) factory.apply(instrumentDescriptor, (ObserverContract) registeredStorages.get(0));
        }
        return (BuiltInstrument) factory.apply(instrumentDescriptor, new MultiStorageWriter(registeredStorages));
    }
}
