package app.di;

import components.ViewModelComponent;
import generated.GeneratedComponent;
import viewmodel.ViewModelFactory;

/**
 * Exposes the view model provider map through the factory entry point.
 */
public abstract class ViewModelComponentBase implements ViewModelComponent, ViewModelFactory.MapEntryPoint, GeneratedComponent {
}
